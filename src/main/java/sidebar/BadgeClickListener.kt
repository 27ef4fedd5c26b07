package sidebar

import android.view.View
import app.startup.R
import sidebarmodel.BadgeItem

/** A click on a badge row's badge: tracked with the badge text, then the row's page opens. */
class BadgeClickListener(
    private val holder: SideBarAdapter.BadgeItemViewHolder,
    private val item: BadgeItem,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val navigation = holder.navigation ?: return
        navigation.trackClick(holder.itemView.context.getString(R.string.fa_side_bar_nav_menu), null, item.sideBarTitle, item.badge)
        navigation.navigate(item.navigateName, null, position)
    }
}
