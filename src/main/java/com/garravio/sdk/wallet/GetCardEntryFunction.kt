/*
 * Handles a chosen card entry for the wallet view model: the Default provider only posts a page
 * address, and any other provider starts a loading coroutine.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.AddCardEntry
import app.wallet.ui.WalletViewModel as CreditCardViewModel
import app.wallet.ui.getCardEntryCoroutine
import kotlinx.coroutines.launch

class GetCardEntryFunction(private val receiver: CreditCardViewModel) : Function1<AddCardEntry, Unit> {
    override fun invoke(entry: AddCardEntry) {
        if (entry.provider == "Default") {
            // The default entry opens the credit card page of the wallet site
            receiver.message.value = receiver.repo.domain + "wallet/credit-card"
        } else {
            // Loading is raised before the launch so it is already set while getCardEntryCoroutine
            // runs in viewModelScope.
            receiver.isLoading.value = true
            receiver.viewModelScope.launch {
                getCardEntryCoroutine(receiver, entry)
            }
        }
    }
}
