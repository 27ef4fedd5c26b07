package app.wallet.ui

import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PayOfflineFragment

/** Reloads the stored-value cards once a "stored.value.request" result reports success. */
class OnStoredValueEnabled(
private val fragment: PayOfflineFragment
) : Function1<Boolean, Unit> {

  public override operator fun invoke(success: Boolean) {
    if (success) fragment.payViewModel.getPaymentMethods(FundingType.StoredValue)
  }
}
