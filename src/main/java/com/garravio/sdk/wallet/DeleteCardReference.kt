/*
 * Handles a delete request for a card item by opening a confirm dialog on the fragment's activity.
 * The message differs for the default card. Cancel gets an empty handler, and the delete button
 * runs PasscodeDeleteCardAction for that card.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.PasscodeDeleteCardAction
import app.wallet.ui.StringIds

class DeleteCardReference(private val receiver: CreditCardManageFragment) : (CreditCardManageItemData) -> Unit {
    override fun invoke(p0: CreditCardManageItemData) {
        ConfirmDialogFragment2().also {
            val message = receiver.getString(
                if (p0.isDefault) {
                    StringIds.delete_default_credit_card_confirm
                } else {
                    StringIds.delete_credit_card_confirm
                }
            )
            it.setDescription(message)
            it.setNegativeButton(receiver.getString(StringIds.cancel)) { }
            it.setPositiveButton(receiver.getString(StringIds.delete_credit_card),  PasscodeDeleteCardAction(receiver, p0))
        }.showBackDialog(receiver.requireActivity())
    }
}
