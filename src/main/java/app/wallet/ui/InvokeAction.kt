/*
 * Wraps a no-argument lambda as a function object that calls it.
 */
package app.wallet.ui

class InvokeAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
