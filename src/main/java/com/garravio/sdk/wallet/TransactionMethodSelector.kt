/*
 * Applies a chosen payment method to a ConfirmToPayViewModel. It enables the matching method and
 * disables all others. The rebuilt list is then either published directly or, for a credit card
 * that has no instalments yet, passed with the card to an instalment load.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ConfirmToPayViewModel
import app.wallet.ui.CreditCardTransaction
import app.wallet.ui.Toggleable as TransactionMethod

class TransactionMethodSelector(val receiver:ConfirmToPayViewModel) :  Function1<TransactionMethod, Unit> {
    override fun invoke(method: TransactionMethod) {
        var selection: TransactionMethod? = null
        // Matching uses ==, so every element equal to the argument is enabled, and the last
        // matching card without instalments wins. A null state or methods list gives an empty
        // list.
        val list = receiver.instalmentsState.value?.methods?.map {
            if (it == method) {
                val willBeKept = it.withEnabled(true)
                if (willBeKept is CreditCardTransaction && willBeKept.instalments == null){
                    selection = willBeKept
                }
                willBeKept
            }else {
                it.withEnabled(false)
            }
        } ?: emptyList()
        if (selection == null) {
            receiver.instalmentsState.value = receiver.instalmentsState.value?.copy(methods = list)
        } else {
            // The selected credit card has no instalments yet: load them along with the updated list
            receiver.grantState.value?.run {
                val credit = selection as CreditCardTransaction
                receiver.getCreditCardInstalments(
                    amount.toString(),
                    credit,
                    list,
                    receiver.instalmentsState.value?.hasValidCreditCard ?: false
                )
            }
        }
    }
}
