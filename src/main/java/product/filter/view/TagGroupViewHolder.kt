/*
 * Shows a titled group of tags in full, with the more row hidden from construction on, since this
 * holder never folds. Each bind submits the item's tags and sets a new click handler that reports
 * the clicked tag's value, along with the item's key, through onPriceRangeChanged.
 */
package product.filter.view

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.product.filter.ProductFilterAdapter
import app.startup.R.id as IdRes2
import app.poller.findView as bindView
import com.google.android.material.chip.ChipGroup
import filtermodel.FilterItem
import ui.ProductTagAdapter

internal class TagGroupViewHolder(
    itemView: View,
    private val listener: ProductFilterAdapter.ProductFilterListener
) : FilterViewHolder(itemView) {
    private val titleView: TextView by bindView(itemView, IdRes2.product_filter_tag_group_title)
    private val chipGroupView: ChipGroup by bindView(itemView, IdRes2.product_filter_tag_chip_group)
    private val chipGroupAdapter: ProductTagAdapter = ProductTagAdapter(chipGroupView)
    private val moreLayout: ConstraintLayout by bindView(itemView, IdRes2.product_filter_tag_more_layout)
    private val dividerView: View by bindView(itemView, IdRes2.product_filter_tag_group_divider)

    init {
        moreLayout.visibility = View.GONE
    }

    override fun bind(wrapper: FilterItem) {
        if (wrapper !is FilterItem.TagGroup) return
        titleView.text = wrapper.title
        chipGroupAdapter.submitList(wrapper.tags)
        // Replaced on every bind and captures this wrapper directly, so a recycled holder reports
        // the key of the item it now shows.
        chipGroupAdapter.tagClickListener = {
            listener.onPriceRangeChanged(wrapper.key, it.value)
        }
        // INVISIBLE keeps the divider's space, so the row height stays the same.
        if (wrapper.hideDivider) dividerView.visibility = View.INVISIBLE else dividerView.visibility = View.VISIBLE

    }
}
