/*
 * Describes the stored value page. currentCard is fixed at construction and is null when the index
 * or the list is missing or the index is out of range.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PaymentChannel

data class StoredValueState(
    val type: PaymentChannel?,
    val cards: List<StoredCardCode2>?,
    val currentCardIndex: Int?,
    val offlineState: OfflineState?,
    val onlineState: StoredValueOnlineState?,
    val onTypeSwitch: (PaymentChannel) -> Unit
) {
    val currentCard: StoredCardCode2? = currentCardIndex?.let { cards?.getOrNull(it) }
}
