package storage

import android.content.Context
import android.webkit.CookieManager

/** Clears the member's stored cookies: the "uauth" cookie and the web views' session cookies. */
class CookieCleaner(private val context: Context) {
    fun clear() {
        CookieStorage.getInstance(context).prefs.edit().remove("com.torlanix.cookie.uauth").commit()
        CookieManager.getInstance().removeSessionCookies(null)
    }
}
