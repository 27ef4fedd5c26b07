package zk

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import security.LoginChecker

/**
 * What the drawer's hamburger icon reflects: a new notify message waiting in the side menu's
 * member zone, the same flag the member dashboard shows as its badge.
 */
class SideMenuState(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE)

    fun shouldShowBadge(): Boolean =
        LoginChecker.isLoggedIn() && prefs.getBoolean("com.torlanix.notifymessage.has.new.notify.message", false)

    /** Keeps whether the member's [messages] (as the server lists them) hold one not read yet. */
    fun keepNewMessage(messages: List<NotifyMessage>) =
        prefs.edit().putBoolean("com.torlanix.notifymessage.has.new.notify.message", messages.any { !it.IsRead }).apply()
}
