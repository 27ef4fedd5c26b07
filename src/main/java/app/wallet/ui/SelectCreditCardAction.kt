/*
 * Asks the offline pay fragment's view model to load the payment methods of the credit card
 * funding type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PayOfflineFragment

class SelectCreditCardAction(
private val fragment: PayOfflineFragment
) : Function0<Unit> {

  public override operator fun invoke() {
    fragment.payViewModel.getPaymentMethods(FundingType.CreditCard)
  }
}
