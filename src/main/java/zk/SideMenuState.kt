package zk

import android.content.Context

/**
 * What the drawer's hamburger icon reflects: a new notify message waiting in the side menu's
 * member zone, the same flag the member dashboard shows as its badge.
 */
class SideMenuState(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE)

    fun shouldShowBadge(): Boolean =
        prefs.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false)
}
