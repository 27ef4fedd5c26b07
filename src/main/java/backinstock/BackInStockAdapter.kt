/*
 * Shows back-in-stock subscriptions in a RecyclerView, with an optional header row at position 0
 * followed by swipeable product cards. The ListAdapter diffs submitted lists with
 * BackInStockDiffCallback. getItemViewType picks the holder kind that onCreateViewHolder builds,
 * and onBindViewHolder sends card clicks to the fragment listener through
 * BackInStockClickListener. Attach and detach bind and unbind each card's lifecycle. That needs
 * the itemPosition set during bind to exist before the view is attached, and RecyclerView's
 * bind-then-attach order provides it.
 */
package backinstock

import android.text.SpannableString
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.trace.backinstock.BackInStockFragment
import com.torlanix.trace.backinstock.view.BaseSwipeItemView
import com.torlanix.trace.view.InfoHeaderView
import backinstock2.BackInStockProductCardView
import startup.R.string as StringRes2

class BackInStockAdapter(
    private val listener: BackInStockFragment.BackInStockListener,
    private val lifecycleOwner: LifecycleOwner,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val headerStrings: List<SpannableString>?
) : ListAdapter<BackInStockInfo, RecyclerView.ViewHolder>(BackInStockDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        // The first item with sale page id -1 is the header.
        return when {
            // View type 1 means header and 0 means product card; an item with id -1 at any later
            // position is still drawn as a card.
            position == 0 && getItem(position).salePageId == -1 -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BackInStockViewHolder -> {
                val productInfo = getItem(position)
                holder.run {
                    // The key later passed to bindLifecycle is the SKU id, or the sale page id
                    // when the SKU id is 0; e.g. salePageId 42 with SKU 0 gives 42, with SKU 7
                    // gives 7.
                    this.itemPosition = when (productInfo.saleProductSkuId) {
                        0 -> productInfo.salePageId
                        else -> productInfo.saleProductSkuId
                    }
                    // Listeners are replaced on every bind because recycled holders show different
                    // items; each listener captures this position's productInfo.
                    swipeItem?.setOnClickListener(BackInStockClickListener(holder, productInfo, BACK_IN_STOCK_CLICK_MODE_PRODUCT))
                    swipeItemView.deleteIcon.setOnClickListener(BackInStockClickListener(holder, productInfo, BACK_IN_STOCK_CLICK_MODE_DELETE))
                }
            }
            is BackInStockHeaderViewHolder -> {
                // With null headerStrings the header view keeps whatever text it already had.
                headerStrings?.let { holder.headerView.setInfoStrings(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return if (viewType == 1) {
            val view = InfoHeaderView(context)
            BackInStockHeaderViewHolder(view)
        } else {
            // Product cards are wrapped in BaseSwipeItemView, which supplies the delete icon wired
            // in onBindViewHolder.
            val view = BackInStockProductCardView(context, null)
            val swipeItem =
                BaseSwipeItemView(context, content = view, deleteContentDescription = context.getString(StringRes2.trace_salepage_delete))
            BackInStockViewHolder(swipeItem, listener, viewModelStoreOwner, lifecycleOwner)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val itemHolder = holder as? BackInStockViewHolder
        // Lifecycle binding happens only when both owners are non-null; if the adapter was given a
        // null viewModelStoreOwner, no card is ever bound.
        itemHolder?.viewModelStoreOwner?.let { viewModelStoreOwner ->
            itemHolder.lifecycleOwner?.let { lifecycleOwner ->
                itemHolder.swipeItem?.bindLifecycle(viewModelStoreOwner, lifecycleOwner, itemHolder.itemPosition)
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val itemHolder = holder as? BackInStockViewHolder
        // Pairs each attach-time bindLifecycle with an unbind when the card leaves the window.
        itemHolder?.swipeItem?.unbind()
    }
}
