/*
 * Wraps a no-argument action and forwards each invocation straight to it.
 */
package app.wallet.ui

internal class InvokeAction3(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
