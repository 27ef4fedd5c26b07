/*
 * Immutable state for the offline stored-value pay screen: the cards, selected index and pay code
 * default to null, and the callbacks do nothing.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineStoredValueState(
    val cards: List<StoredCardCode>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = NoOpIntHandler,
    val onEntryClick: (StoredCardCode) -> Unit = ::IgnoreAction
)
