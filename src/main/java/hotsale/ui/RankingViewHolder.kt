/*
 * Holds the views of one ranking row, plus the listener and lifecycle owners the adapter reads
 * when binding and attaching. The three views are resolved from the item view through findView
 * delegates using the row layout's ids.
 */
package hotsale.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.poller.findView
import com.torlanix.module.hotsale.R
import com.torlanix.productcard.view.ProductCardListView
import app.listitems.ItemClickListener

class RankingViewHolder(
    itemView: View,
    val listener: ItemClickListener?,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?,
) : ViewHolder(itemView) {
    /**
     * Set to the item's sale page id on bind, then passed to the card's lifecycle binding on
     * attach; it is 0 before the first bind.
     */
    var rankingPosition: Int = 0

    val productCardView by itemView.findView<ProductCardListView>(R.id.hot_sale_ranking_product_card)
    val rankingText by itemView.findView<TextView>(R.id.hot_sale_item_ranking_text)
    val rankImage by itemView.findView<ImageView>(R.id.hot_sale_rank_img)
}
