/*
 * Wraps a no-argument action as a function object; invoking it runs that action.
 */
package app.wallet.ui

class ActionWrapper(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
