/*
 * Wraps a no-argument action as a function object that runs it.
 */
package app.wallet.ui

class InvokeWrapperAction2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
