/*
 * Animates a lazy list to the given item, passing the negated selectedIndex value as the pixel
 * scroll offset.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun centeredLazyRowScrollCoroutine(
    listState: LazyListState,
    index: Int,
    selectedIndex: MutableState<Int>,
) {
    listState.animateScrollToItem(index, -selectedIndex.value)
}
