/*
 * Wraps a no-argument lambda so that each call is passed straight through.
 */
package app.wallet.ui

class InvokeAction2(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
