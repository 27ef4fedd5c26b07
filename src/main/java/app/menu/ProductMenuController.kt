/*
 * Creates the reload, share and close menu items, connects one listener to each item's action
 * provider, and controls which of the three are visible. The items are built as fields before init
 * runs, so the provider casts in init can rely on them.
 */
package app.menu

import android.app.Activity
import android.view.Menu
import com.torlanix.base.menu.MenuType as MenuId
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider
import menuitem.MenuItemWrappers

class ProductMenuController(activity: Activity, menu: Menu, listener: MenuListenerAdapter) {
    private val reloadItem =
        MenuItemWrappers.create(activity, menu, MenuId.Reload)
    private val shareItem =
        MenuItemWrappers.create(activity, menu, MenuId.Share)
    private val closeItem =
        MenuItemWrappers.create(activity, menu, MenuId.Close)

    init {
        // Each cast throws if the item's provider is not the expected type.
        val shareProvider = shareItem.actionProvider as ShareActionProvider
        val reloadProvider = reloadItem.actionProvider as ReloadActionProvider
        val closeProvider = closeItem.actionProvider as CloseActionProvider

        shareProvider.shareListener = listener
        reloadProvider.reloadListener = listener
        closeProvider.closeListener = listener

        // Starting state: share hidden, reload and close shown.
        setItemsVisible(reload = true, share = false, close = true)
    }

    fun setItemsVisible(reload: Boolean, share: Boolean, close: Boolean) {
        reloadItem.menuItem.isVisible = reload
        shareItem.menuItem.isVisible = share
        closeItem.menuItem.isVisible = close
    }
}
