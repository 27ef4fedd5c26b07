/*
 * Immutable state for paying offline by card, with no-op callbacks by default.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineCreditCardState(
    val cards: List<CreditCardCode2>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String?=null,
    val listState: LazyListState = LazyListState(),
    val onInstalmentClick: (String) -> Unit = {},
    val onAddCardClick: () -> Unit = {},
    val onSelect: (Int) -> Unit = {}
){
    // Gives null when no index is set, when cards is null, or when the index is out of range.
    fun currentCard(): CreditCardCode2? = currentCardIndex?.let { cards?.getOrNull(it) }
}
