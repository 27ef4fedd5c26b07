/*
 * Finds the item-name TextView in the owner's root view on each call; a missing or non-text view
 * makes the cast throw.
 */
package app.customui.view

import android.view.View
import android.widget.TextView
import app.startup.R

class BottomBarIconNameLazy(@JvmField val owner: BottomBarIconView) : () -> TextView {
    override fun invoke(): TextView = owner.rootView.findViewById<View>(R.id.bottom_navigation_view_item_name) as TextView
}
