/*
 * Shows paged product cards in one of three layouts, and the layout applies to the whole list at
 * once because every position reports the same view type. onCreateViewHolder turns that type back
 * into a ViewType and builds a grid or list card. onBindViewHolder stores the item's salePageId on
 * the holder and sets its click handler. Attaching a holder binds the card view's lifecycle with
 * that stored id, and detaching unbinds it, so the binding relies on RecyclerView binding a holder
 * before it attaches it.
 */
package com.torlanix.category.tagcategory

import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView
import ui.listener.ClickHandler
import hotsale.ui.HotSaleRankingAdapter.DiffCallback as ProductCardDiffCallback
import app.numeric.ProductCardEntity
import productcard.ProductCardLifecycleObserver
import tagcategory.TagCategoryViewHolder

@StabilityInferred(parameters = 0)
class TagCategoryAdapter(
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner
) : PagedListAdapter<ProductCardEntity, RecyclerView.ViewHolder>(ProductCardDiffCallback()) {

    fun interface ItemClickListener {
        fun onItemClick(rowIndex: Int, salePageId: String, salePageSeq: Int)
    }

    /**
     * Shared by every row. After changing it the caller must trigger a full refresh, as
     * TagCategoryFragment.setViewType does, or holders built for the old type stay in use.
     */
    private var viewType: ViewType = ViewType.GRID

    var itemClickListener: ItemClickListener? = null

    fun setViewType(viewType: ViewType) {
        this.viewType = viewType
    }

    override fun getItemViewType(position: Int): Int {
        return viewType.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TagCategoryViewHolder).apply {
            // A null item, such as a paged placeholder, leaves the holder's salePageId and click
            // handler as they were.
            getItem(position)?.let {
                salePageId = it.salePageId
                itemView.setOnClickListener(ClickHandler(this, it))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Reverses ViewType.id: 0, 1 and 2 map back to LARGE, GRID and LIST, and any other id
        // throws.
        val adapterViewType = when (viewType) {
            0 -> ViewType.LARGE
            1 -> ViewType.GRID
            2 -> ViewType.LIST
            else -> throw IllegalArgumentException("Id $viewType cannot be converted to TagCategoryAdapterViewType")
        }

        val itemView = when (adapterViewType) {
            // LARGE and GRID use the same grid card and differ only in the span and decoration the
            // fragment sets.
            ViewType.LARGE -> ProductCardGridView(parent.context)
            ViewType.GRID -> ProductCardGridView(parent.context)
            ViewType.LIST -> ProductCardListView(parent.context)
        }

        return TagCategoryViewHolder(itemView, itemClickListener, viewModelOwner, lifecycleOwner)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as TagCategoryViewHolder).also { viewHolder ->
            super.onViewAttachedToWindow(viewHolder)
            (viewHolder.itemView as? ProductCardLifecycleObserver)?.bindLifecycle(
                viewModelStore = viewHolder.viewModelOwner,
                owner = viewHolder.lifecycleOwner,
                salePageId = viewHolder.salePageId
            )
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as TagCategoryViewHolder).also { viewHolder ->
            super.onViewDetachedFromWindow(viewHolder)
            (viewHolder.itemView as? ProductCardLifecycleObserver)?.unbind()
        }
    }

    enum class ViewType(val id: Int) {
        LARGE(0),
        GRID(1),
        LIST(2),
    }

}
