/*
 * Holds a card row's scroll state, starting at item zero, and its selection callback.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class StoredValueCardsState(
    val listState: LazyListState = LazyListState(0, 0),
    val onSelect: (Int) -> Unit = IntValueIgnoringFunction,
)
