package app.ui.observer

import android.app.Activity
import app.navigation.ProductBrandNavigator
import router.ActivityRouter

/** Opens the shop's own web addresses inside the app. */
object ActivityNavigator {
    /** Opens [url] at the page its address routes to; with no such route, in the browser. */
    @JvmStatic
    fun openInternal(activity: Activity?, url: String) {
        activity ?: return
        if (!ActivityRouter(activity).open(url)) ProductBrandNavigator.openExternal(activity, url, false)
    }

    @JvmStatic
    fun openUrl(activity: Activity?, url: String) = openInternal(activity, url)

    /** Follows a link as the app's own link handling does: one of its pages at its route, another app's link (WhatsApp, Messenger) in that app. */
    @JvmStatic
    fun openDeepLink(activity: Activity?, url: String) = openInternal(activity, url)
}
