/*
 * Binds a FilterItem.ShowMore row: it sets the divider's visibility from hideDivider and gives the
 * group text a ClickActionListener built on this holder.
 */
package product.filter.view

import android.view.View
import android.widget.TextView
import app.product.filter.ProductFilterAdapter
import app.startup.R.id as IdRes2
import app.poller.findView as bindView
import ralrenia.ClickActionListener
import filtermodel.FilterItem

class ShowMoreViewHolder(
    itemView: View,
    val listener: ProductFilterAdapter.ProductFilterListener
) : FilterViewHolder(itemView) {
    private val groupView: TextView by bindView(itemView, IdRes2.product_filter_show_more_group)
    private val dividerView: View by bindView(itemView, IdRes2.product_filter_show_more_divider)

    override fun bind(wrapper: FilterItem) {
        if (wrapper !is FilterItem.ShowMore) return
        // INVISIBLE keeps the divider's space, so the row height does not change with hideDivider.
        if (wrapper.hideDivider) dividerView.visibility = View.INVISIBLE else dividerView.visibility = View.VISIBLE
        // A new listener is set on every bind, replacing the one from the previous item.
        groupView.setOnClickListener(ClickActionListener(this))
    }
}
