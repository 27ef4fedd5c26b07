/*
 * Wraps a callback so invoking the action simply calls it.
 */
package app.wallet.ui

class InvokeCallbackAction(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
