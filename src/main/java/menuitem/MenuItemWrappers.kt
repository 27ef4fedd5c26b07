package menuitem

import android.app.Activity
import android.view.ActionProvider
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.torlanix.base.menu.MenuType
import menus.MenuHelper

/** A toolbar item added through [MenuHelper]: the item, its action provider, and the view the provider drew (null until drawn). */
class MenuItemWrapper(val menuItem: MenuItem) {
    val actionProvider: ActionProvider? get() = menuItem.actionProvider
    val icon: View? get() = menuItem.actionView
}

object MenuItemWrappers {
    fun create(activity: Activity, menu: Menu, id: MenuType): MenuItemWrapper = MenuItemWrapper(MenuHelper.addMenuItem(activity, menu, id))
}
