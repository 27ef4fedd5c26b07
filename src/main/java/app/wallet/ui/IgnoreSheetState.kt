package app.wallet.ui

import com.garravio.sdk.wallet.FundingType

/**
 * Sheet state handler that drops every funding type, so nothing updates.
 */
object IgnoreSheetState : (FundingType) -> Unit {
    // Intentionally ignores the funding type
    override fun invoke(fundingType: FundingType) {
    }
}
