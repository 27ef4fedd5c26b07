/*
 * Callback that asks the stored-value screen's view model for credit-card funding payment methods.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.StoredValueFragment

class ShowCreditCardAction(
    private val screen: StoredValueFragment,
) : () -> Unit {

    override fun invoke() {
        screen.storedValueViewModel.getPaymentMethods(FundingType.CreditCard)
    }
}
