/*
 * Adds one lazy-row item per list entry with no keys. Each item's content comes from
 * WalletItemsRenderer over the same list.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListScope

private class LazyRowItemsBuilder(private val items: List<CardListItem>) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(count = items.size, key = null, itemContent = { WalletItemsRenderer(items)(this, it) }, contentType = IndexedItemSelector(NullResultFunction, items))
    }
}
