/*
 * Handles a provider pick for CreditCardManageViewModel. "Default" publishes a credit-card address
 * built from the repo domain as the message, and any other provider sets loading and launches a
 * card-entry coroutine.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.viewModelScope
import app.wallet.ui.CreditCardManageViewModel
import app.wallet.ui.GetCardEntryCoroutine2
import kotlinx.coroutines.launch

class WalletProviderSelector(val receiver: CreditCardManageViewModel) : Function1<String, Unit> {

    override fun invoke(provider: String) {
        if (provider == "Default") {
            // The address is built by plain concatenation, so the domain must end with a slash.
            receiver.message.value = receiver.repo.domain + "wallet/credit-card"
        } else {
            receiver.loading.value = true
            receiver.viewModelScope.launch(block = GetCardEntryCoroutine2(receiver, provider))
        }
    }
}
