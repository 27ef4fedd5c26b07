/*
 * Shows a ranked list of product cards in a RecyclerView, numbering each card by its list position
 * and highlighting the first. ListAdapter diffs submitted lists through DiffCallback.
 * onCreateViewHolder builds a RankingViewHolder with the constructor's owners, and
 * onBindViewHolder fills in the rank text and click handling. Attach and detach then bind and
 * unbind each card's lifecycle, so cards observe only while on screen.
 */
package hotsale.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.numeric.ProductCardEntity
import com.torlanix.module.hotsale.R
import fragment.listener.ActionListener
import productcard.ProductCardLifecycleObserver

class HotSaleRankingAdapter(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val lifecycleOwner: LifecycleOwner,
) : ListAdapter<ProductCardEntity, ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK = DiffCallback()
    }

    class DiffCallback : DiffUtil.ItemCallback<ProductCardEntity>() {

        /**
         * Items match only when they are the same instance, so an equal entity rebuilt in a new
         * list counts as a different item.
         */
        override fun areItemsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean =
            oldItem === newItem

        /**
         * Contents are compared by sale page id alone, so changes to other fields do not cause a
         * rebind.
         */
        override fun areContentsTheSame(oldItem: ProductCardEntity, newItem: ProductCardEntity): Boolean =
            oldItem.salePageId == newItem.salePageId
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is RankingViewHolder) {
            // Stores the sale page id, not the rank, for use by the lifecycle binding in
            // onViewAttachedToWindow.
            holder.rankingPosition = item.salePageId

            val itemView = holder.itemView
            itemView.contentDescription =
                String.format(itemView.context.getString(R.string.content_des_hot_sale_rank_product_card), item.salePageId.toString())

            // Rank is one-based: position 0 shows 1 and is the only row whose rank image is
            // visible. INVISIBLE keeps the image's space in the other rows.
            val pos = position + 1
            holder.rankingText.text = pos.toString()
            if (pos == 1) {
                holder.rankImage.visibility = View.VISIBLE
            } else {
                holder.rankImage.visibility = View.INVISIBLE
            }

            // Ranks of 100 and up use 24dp text instead of 30dp. Both branches set the size
            // because holders are reused across ranks.
            if (pos > 99) {
                holder.rankingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f)
            } else {
                holder.rankingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30.0f)
            }

            // Both the row and the card get a listener, so a tap on either reports the same item,
            // with the position captured at bind time.
            holder.itemView.setOnClickListener(
                RankingClickListener(holder, item, position)
            )
            holder.productCardView.setOnClickListener(
                RankingClickListener(holder, item, position)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        // Each holder gets its own ActionListener built from the parent's context.
        val itemClickListener = ActionListener(context)
        val view = LayoutInflater.from(context).inflate(R.layout.hot_sale_ranking_product_card_v2, parent, false)
        return RankingViewHolder(view, itemClickListener, viewModelStoreOwner, lifecycleOwner)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Binding needs both owners. A holder without them, or a card view that is not a
        // ProductCardLifecycleObserver, stays unbound.
        if (holder is RankingViewHolder && holder.viewModelStoreOwner != null && holder.lifecycleOwner != null) {
            val view = holder.productCardView as? ProductCardLifecycleObserver
            view?.bindLifecycle(holder.viewModelStoreOwner, holder.lifecycleOwner, holder.rankingPosition)
        }
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is RankingViewHolder) {
            val view = holder.productCardView as? ProductCardLifecycleObserver
            // Pairs with the binding done on attach, so the card stops observing once it leaves
            // the window.
            view?.unbind()
        }
    }
}
