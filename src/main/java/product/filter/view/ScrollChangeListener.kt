/*
 * Reacts to scroll changes for one of two holder types, chosen by the constructor that is used.
 * For a PriceRangeViewHolder it hides the keyboard, unless focused is set, in which case it only
 * clears the flag and lets that one scroll pass. For an ExpandableTagViewHolder it refreshes
 * visibleRect with the item's visible area.
 */
package product.filter.view

import android.view.View
import android.view.ViewTreeObserver

// type 0：PriceRangeViewHolder，1：ExpandableTagViewHolder
internal class ScrollChangeListener private constructor(
    private val type: Int,
    private val holder: FilterViewHolder,
    private val itemView: View
) : ViewTreeObserver.OnScrollChangedListener {

    constructor(holder: PriceRangeViewHolder, itemView: View) : this(0, holder, itemView)

    constructor(itemView: View, holder: ExpandableTagViewHolder) : this(1, holder, itemView)

    override fun onScrollChanged() {
        when (type) {
            0 -> {
                val priceRangeVH = (holder as PriceRangeViewHolder)
                if (priceRangeVH.focused) {
                    priceRangeVH.focused = false
                } else {
                    priceRangeVH.hideKeyboard(itemView)
                }
            }
            else -> {
                val expandableVH = (holder as ExpandableTagViewHolder)
                // The returned visibility flag is ignored; only the rect is used.
                itemView.getLocalVisibleRect(expandableVH.visibleRect)
            }
        }
    }
}
