/*
 * Binds one favorite product card row. The card view is looked up once when the holder is built
 * and given a small elevation. Each bind stores the item's sale page id and attaches a click
 * listener tied to this holder and that item, replacing the previous one, so a recycled row never
 * keeps a stale listener.
 */
package trace.salepage

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.R
import shoppingcart.promotion.item.SectionClickListener
import app.favorite.model.FavoriteData
import com.torlanix.productcard.view.ProductCardListView

class TraceProductViewHolder(
    itemView: View,
    val onItemClick: (FavoriteData, position: Int) -> Unit,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : FavoriteViewHolder(itemView), ItemViewProvider {

    var salePageId: Int = 0

    val productCardView: ProductCardListView =
        itemView.findViewById<ProductCardListView>(R.id.trace_product_card).apply {
            ViewCompat.setElevation(
                this, 1.0f
            )
        }

    /**
     * Callers get the inner card view rather than the whole row view.
     */
    override fun getItemView(): View = productCardView

    override fun bind(traceItem: FavoriteData) {
        // A missing sale page id is stored as 0, the same fallback key the collector uses for its
        // entity pool.
        this.salePageId = traceItem.salePageId ?: 0
        productCardView.setOnClickListener(
            SectionClickListener(this, traceItem)
        )
    }
}
