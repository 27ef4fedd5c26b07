/*
 * Wraps the product share menu item, installs its share action provider and forwards alpha changes
 * to that provider.
 */
package app.menu

import android.app.Activity
import android.view.Menu
import android.view.View
import androidx.core.view.MenuItemCompat
import com.torlanix.base.menu.MenuType as MenuId
import com.torlanix.base.menu.shareview.ProductPageShareActionProvider
import menuitem.MenuItemWrappers

class ShareMenuItem(activity: Activity, menu: Menu, listener: MenuListener) : ActionItem {
    private val item = MenuItemWrappers.create(activity, menu, MenuId.ProductShare)
    private val shareProvider = lazy {
        item.actionProvider as ProductPageShareActionProvider
    }
    private val iconView = lazy { item.icon }

    init {
        // The provider is set here before the lazy cast below first runs, so that cast finds this
        // instance.
        MenuItemCompat.setActionProvider(item.menuItem, ProductPageShareActionProvider(activity))
        shareProvider.value.reloadListener = listener
    }

    override fun getViews(): List<View> {
        // Empty when the item has no icon.
        return listOfNotNull(iconView.value)
    }

    override fun setAlpha(alpha: Float) {
        shareProvider.value.navigationBarButtonAlpha = alpha
    }
}
