package sidebar

import android.view.View
import app.startup.R

/**
 * A click on a category row. An [expandable] row with children opens or closes them (the item
 * listener inserts or removes the rows); any other row is chosen: the click is tracked under the
 * category label and the row's page is opened.
 */
class CategoryClickListener(
    private val holder: SideBarAdapter.CategoryViewHolder,
    private val level: Int,
    private val expandable: Boolean,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.currentPosition
        val item = holder.items[position]
        val children = item.nextList
        if (expandable && !children.isNullOrEmpty()) {
            if (item.expend) {
                item.expend = false
                holder.listener?.onSectionCollapsed(position)
            } else {
                item.expend = true
                holder.listener?.onSectionSelected(children.size, position + 1, position)
            }
            return
        }
        holder.navigation?.trackClick(view.context.getString(R.string.fa_side_bar_category), null, item.sideBarTitle, null)
        holder.listener?.onItemChosen(position, item, holder.items, children?.size ?: 0)
        holder.navigation?.navigate(item.navigateName, null, position)
    }
}
