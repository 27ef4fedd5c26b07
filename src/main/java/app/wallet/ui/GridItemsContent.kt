/*
 * Renders one lazy grid cell per index by looking up the item, resolving its title string and
 * showing a MenuEntry with a click callback.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.garravio.sdk.wallet.WalletNavigationTarget

class GridItemsContent(
    private val items: List<ToolDataItem>,
    private val onItemClick: (WalletNavigationTarget) -> Unit
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        val item = items[index]
        val label = stringResource(item.titleId)
        // remember, keyed on onItemClick and item, keeps the same callback across recompositions
        // until either changes.
        MenuEntry(item.drawableInt, label, remember(onItemClick, item) { ResultCallbackLambda(onItemClick, item) })
    }
}
