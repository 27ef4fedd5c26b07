/*
 * Finds the icon item's name TextView in the owner's root view on each call; a missing or non-text
 * view makes the cast throw.
 */
package app.customui.view

import android.view.View
import android.widget.TextView
import app.startup.R

class SideBarIconNameLazy(@JvmField val owner: SideBarIconView) : () -> TextView {
    override fun invoke(): TextView = owner.rootView.findViewById<View>(R.id.icon_item_view_name) as TextView
}
