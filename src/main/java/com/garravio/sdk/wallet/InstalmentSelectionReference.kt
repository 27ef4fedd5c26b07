package com.garravio.sdk.wallet

import app.wallet.ui.ConfirmToPayViewModel
import walletcore.CreditCardPayment

class InstalmentSelectionReference(private val receiver: ConfirmToPayViewModel) :
    Function1<AllowInstalmentInfo, Unit> {
    /**
     * Every selected credit card item gets the instalment, and other items are kept as they are.
     */
    override fun invoke(instalmentInfo: AllowInstalmentInfo) {
        // set the instalment on the selected credit card item
        val items = receiver.paymentMethods.value?.items?.map { item ->
            if (item is CreditCardPayment && item.isSelected) {
                item.copy(instalment = instalmentInfo)
            } else {
                item
            }
        } ?: emptyList()
        val value = receiver.paymentMethods.value
        // If paymentMethods is null, it stays null.
        receiver.paymentMethods.value = value?.copy(items = items)
    }
}
