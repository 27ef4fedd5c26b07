/*
 * Wraps another no-argument function and forwards each invocation to it unchanged.
 */
package app.wallet.ui

internal class InvokeWrapperAction(
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action.invoke()
    }
}
