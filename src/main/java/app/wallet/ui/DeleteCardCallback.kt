/*
 * After a successful delete, it publishes the Delete action, reloads the card list, then clears
 * the event back to null.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardAction

class DeleteCardCallback(private val viewModel: CreditCardManageViewModel) : (StyleIds) -> Unit {
    override fun invoke(styleIds: StyleIds) {
        viewModel.resultEvent.value = CardAction.Delete; viewModel.loadCreditCards(); viewModel.resultEvent.value = null
    }
}
