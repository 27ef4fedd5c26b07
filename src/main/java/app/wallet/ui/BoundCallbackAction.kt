/*
 * Wraps a callback and one card item so the pair can run later as a plain no-argument action.
 */
package app.wallet.ui

private class BoundCallbackAction(private val callback: (CreditCardManageItem) -> Unit, private val argument: CreditCardManageItem) : () -> Unit {
    override fun invoke() { callback(argument) }
}
