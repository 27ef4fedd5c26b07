/*
 * When invoked, selects the stored-value funding type on the wallet fragment's pay view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PayOfflineFragment

internal class SelectStoredValueAction(private val wallet: PayOfflineFragment) : () -> Unit {
    override fun invoke() {
        wallet.payViewModel.selectPayType(FundingType.StoredValue)
    }
}
