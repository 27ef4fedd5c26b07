/*
 * Shows product filter items in a RecyclerView, picking a view holder for each item from its
 * numeric viewType, and passes user actions out through the listener interface. Callers assign the
 * items list directly. Nothing here tells the RecyclerView about the change, so each assignment
 * must be followed by a notify call or a DiffUtil dispatch such as DiffUpdateDispatcher.
 */
package app.product.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import com.torlanix.product.filter.ProductFilterItem
import product.filter.view.ExpandableTagViewHolder
import product.filter.view.FilterViewHolder
import product.filter.view.PriceRangeViewHolder
import product.filter.view.ShowMoreViewHolder
import product.filter.view.TagGroupViewHolder

class ProductFilterAdapter(
    private val listener: ProductFilterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not redraw anything by itself; notify the adapter afterwards.
     */
    var items: List<ProductFilterItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Types 0 and 1 inflate the same tag-group layout but bind it with different holders; any
        // unlisted type gets a blank View so creation never fails.
        return when(viewType) {
            0 -> {
                val view = inflater.inflate(R.layout.product_filter_tag_group_layout, parent, false)
                ExpandableTagViewHolder(view, listener)
            }
            1 -> {
                val view = inflater.inflate(R.layout.product_filter_tag_group_layout, parent, false)
                TagGroupViewHolder(view, listener)
            }
            2 -> {
                val view = inflater.inflate(R.layout.product_filter_price_range_layout, parent, false)
                PriceRangeViewHolder(view)
            }
            3 -> {
                val view = inflater.inflate(R.layout.product_filter_show_more_group_layout, parent, false)
                ShowMoreViewHolder(view, listener)
            }
            else -> {
                val view = View(parent.context)
                FilterViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // If a holder created above is not a FilterViewHolder, this cast throws
        // ClassCastException.
        val viewHolder = holder as FilterViewHolder

        val item = items[position]

        viewHolder.bind(item)
    }

    interface ProductFilterListener {
        /**
         * Reports a tag toggle together with the category group and tag group it belongs to.
         */
        fun onTagSelected(
            categoryGroupId: String,
            tagGroupId: String,
            tagName: String,
            hasSelected:Boolean
        )
        fun onShowMoreClick(categoryGroupId: String?)
        /**
         * Both prices are passed as unparsed strings.
         */
        fun onPriceRangeChanged(lowerPrice: String, upperPrice: String)
    }
}
