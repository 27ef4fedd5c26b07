/*
 * Wraps a no-argument function, and invoking the wrapper calls it directly.
 */
package app.wallet.ui

public class InvokeFunctionWrapper(private val action: () -> Unit) : () -> Unit by action
