/*
 * Recycler view holder for one back-in-stock row, keeping the swipe container, the row listener
 * and optional lifecycle and view-model owners for binding.
 */
package backinstock

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import backinstock2.BackInStockProductCardView
import com.torlanix.trace.backinstock.BackInStockFragment.BackInStockListener
import com.torlanix.trace.backinstock.view.BaseSwipeItemView

class BackInStockViewHolder(
    val swipeItemView: BaseSwipeItemView,
    val listener: BackInStockListener,
    val viewModelStoreOwner: ViewModelStoreOwner?,
    val lifecycleOwner: LifecycleOwner?
) : RecyclerView.ViewHolder(swipeItemView) {
    /**
     * Defaults to 0 until something assigns it.
     */
    var itemPosition: Int = 0

    /**
     * Resolved once at construction with a safe cast; null when the swipeable content is not a
     * BackInStockProductCardView.
     */
    val swipeItem: BackInStockProductCardView? = swipeItemView.swipeableView as? BackInStockProductCardView
}
