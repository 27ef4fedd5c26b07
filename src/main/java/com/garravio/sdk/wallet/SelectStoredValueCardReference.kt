/*
 * Updates the selected index of the stored-value card data held in errorLiveData and keeps its
 * list unchanged.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.StoredValueCardsData
import app.wallet.ui.WalletViewModel2

class SelectStoredValueCardReference(
    val receiver: WalletViewModel2
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Index 2 yields StoredValueCardsData(list, 2). If the current value is null, null is
        // written back.
        val cards = receiver.errorLiveData.value?.let {
            StoredValueCardsData(
                it.list,
                index
            )
        }
        receiver.errorLiveData.value = cards
    }
}
