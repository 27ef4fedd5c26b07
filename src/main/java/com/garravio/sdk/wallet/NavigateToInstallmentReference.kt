/*
 * Adapts a CreditCardManageFragment into a click handler that opens the instalment screen for a
 * given card.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.commitFragment

class NavigateToInstallmentReference(
    val receiver: CreditCardManageFragment
) : (CreditCardManageItemData) -> Unit {
    override fun invoke(data: CreditCardManageItemData) {
        receiver.requireActivity().commitFragment(
            OpenInstalmentFragment(),
            Bundle().apply {
                // The card's uuid goes under the key "param1", and the fragment is committed with
                // StackOperation.AddStack.
                this.putString("param1", data.uuid)
            },
            StackOperation.AddStack
        )
    }
}
