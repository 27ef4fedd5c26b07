/*
 * Fills a lazy grid with one cell per entry of menuEntries. Each cell's content type comes from
 * IndexedMapper, and each cell is drawn by GridItemsContent, which forwards clicks to onItemClick.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridScope
import com.garravio.sdk.wallet.WalletNavigationTarget

private class CardGridContent(
    private val onItemClick: (WalletNavigationTarget) -> Unit,
    private val selectedIndex: Int
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // The list is read once, so the count and the per-index content refer to the same entries.
        val menuEntries = menuEntries
        scope.items(
            count = menuEntries.size,
            contentType = IndexedMapper(NullResultFunction, menuEntries)
        ) { index -> with(GridItemsContent(menuEntries, onItemClick)) { invoke(index) } }
    }
}
