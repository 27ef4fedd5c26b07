/*
 * Applies each loaded favorite list to the fragment's screen. The failure view's visibility is
 * set, the adapter items are replaced, the product card entity pool is filled keyed by sale page
 * id, the long-press tooltip is reset, and the list is redrawn. A null list skips every screen
 * update but is still handed to the recorder.
 */
package trace.salepage

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.favorite.FavoriteListRecorder
import app.favorite.model.FavoriteData
import app.numeric.ProductCardEntity
import app.ext.url as normalizeKind
import com.torlanix.trace.TraceSalePageListFragment
import java.math.BigDecimal
import kotlinx.coroutines.flow.FlowCollector

class TraceSalePageListCollector(
    private val fragment: TraceSalePageListFragment
) : FlowCollector<List<FavoriteData>?> {

    override suspend fun emit(value: List<FavoriteData>?) {
        // The failure view is hidden first, so a null list leaves it hidden instead of keeping an
        // earlier failure on screen.
        fragment.binding!!.loadFailed.isVisible = false
        if (value != null) {
            if (value.isNotEmpty()) {
                fragment.binding!!.loadFailed.isGone = true
            } else {
                // An empty but non-null list counts as nothing to show, so the failure view
                // appears.
                fragment.binding!!.loadFailed.isVisible = true
            }

            val adapter = fragment.mAdapter
            adapter.items = value.toMutableList()
            for (item in value) {
                // Items without a sale page id all use key 0. Missing fields get neutral defaults:
                // an empty title and picture URL, zero prices and points, and no tags.
                fragment.productCardEntityPool.entities.put(
                    item.salePageId ?: 0,
                    ProductCardEntity(
                        item.salePageId ?: 0,
                        item.title ?: "",
                        emptyList(),
                        item.picUrl?.normalizeKind() ?: "",
                        item.price ?: BigDecimal.ZERO,
                        item.suggestPrice ?: BigDecimal.ZERO,
                        item.priceDisplayType,
                        item.pairsPrice ?: BigDecimal.ZERO,
                        item.pairsPoint ?: 0,
                        item.displayTags ?: emptyList(),
                        false,
                        false,
                        true,
                        true
                    )
                )
            }
            fragment.longPressTooltip?.reset()
            // The full redraw runs only after the pool is filled, so rebound rows can find their
            // entities.
            adapter.notifyDataSetChanged()
        }
        // The recorder receives the list even when it is null.
        FavoriteListRecorder(fragment.activity).record(value)
    }
}
