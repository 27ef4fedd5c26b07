package app.cms.productcard

import android.view.View
import app.startup.R
import sidebar.SideBarAdapter

/**
 * A click on a side-bar row: the row's page opens (by the item's navigate name, with the row's
 * position) and the click is tracked under the side-bar menu label with the row's title.
 */
class LoadCardsDetailFunction(
    private val holder: SideBarAdapter.BaseItemViewHolder,
    private val navigation: SideBarAdapter.NavigationListener?,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val position = holder.layoutPosition
        if (position !in holder.items.indices) return
        val item = holder.items[position]
        navigation?.navigate(item.navigateName, null, position)
        navigation?.trackClick(view.context.getString(R.string.fa_side_bar_nav_menu), null, item.sideBarTitle, null)
    }
}
