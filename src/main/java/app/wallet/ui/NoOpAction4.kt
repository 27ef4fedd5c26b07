/*
 * A private no-argument callback whose invocation does nothing at all.
 */
package app.wallet.ui

private object NoOpAction4 : () -> Unit { override fun invoke() { } }
