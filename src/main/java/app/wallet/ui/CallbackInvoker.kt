/*
 * Binds one card to a callback as a no-argument action that passes that card.
 */
package app.wallet.ui

class CallbackInvoker(
    private val callback: (CreditCardManageItem) -> Unit,
    private val card: CreditCardManageItem
) : () -> Unit {

    override fun invoke() {
        callback.invoke(card)
    }
}
