/*
 * Plain data holder pairing a funding type with an indexed list of Enableable entries.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.FundingType

data class CardSwitchDialogData(
    val type: FundingType,
    val currentIndex: Int,
    val list: List<Enableable<*>>,
)
