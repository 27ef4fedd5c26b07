package com.garravio.sdk.wallet

import app.wallet.ui.ConfirmToPayViewModel
import app.wallet.ui.CreditCardTransaction as CreditCardPayment

class InstalmentSelectionReference(private val receiver: ConfirmToPayViewModel) :
    Function1<AllowInstalmentInfo, Unit> {
    /**
     * Every selected credit card item gets the instalment, and other items are kept as they are.
     */
    override fun invoke(instalmentInfo: AllowInstalmentInfo) {
        // set the instalment on the selected credit card item
        val items = receiver.instalmentsState.value?.methods?.map { item ->
            if (item is CreditCardPayment && item.isSelected()) {
                item.copy(selectInstalment = instalmentInfo)
            } else {
                item
            }
        } ?: emptyList()
        val value = receiver.instalmentsState.value
        // If instalmentsState is null, it stays null.
        receiver.instalmentsState.value = value?.copy(methods = items)
    }
}
