/*
 * Adapts a stored no-argument callback into a Function0 that forwards each invoke to it.
 */
package app.wallet.ui

class ActionWrapper2(val action: Function0<Unit>) : Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}
