package menus

import android.app.Activity
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuItemWrapperICS
import androidx.core.internal.view.SupportMenuItem
import com.torlanix.base.menu.MenuType
import com.torlanix.base.menu.closeview.CloseActionProvider
import com.torlanix.base.menu.reloadview.ReloadActionProvider
import com.torlanix.base.menu.shareview.ShareActionProvider

/** Adds the app's standard items to a page's toolbar menu. */
object MenuHelper {
    /**
     * Adds [type]'s item, always shown and drawn by its action provider. An AppCompat menu's item
     * comes back wrapped as a framework item, so that its actionProvider is that provider.
     */
    @JvmStatic
    fun addMenuItem(activity: Activity, menu: Menu, type: MenuType): MenuItem {
        val item = menu.add(Menu.NONE, type.ordinal + 1, Menu.NONE, type.name)
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val provider = when (type) {
            MenuType.Close -> CloseActionProvider(activity)
            MenuType.Share, MenuType.ProductShare -> ShareActionProvider(activity)
            MenuType.Reload -> ReloadActionProvider(activity)
        }
        val framework = if (item is SupportMenuItem) MenuItemWrapperICS(activity, item) else item
        framework.actionProvider = provider
        return framework
    }
}
