package cookie

import android.content.Context
import android.webkit.CookieManager
import interceptors.CookieInterceptor

/** The member's "AUTH" cookie in the web views and the API calls. */
object AuthCookieHelper {
    /** What follows the cookie's name to empty it and let it expire at once. */
    const val authCookieValue = "=; Max-Age=0; Path=/"

    /** Drops every cookie of the web views and of the app's API calls, so no call goes as the member any more. */
    @JvmStatic
    fun clearAuthCookies(context: Context) {
        CookieManager.getInstance().removeAllCookies(null)
        CookieInterceptor.clearCookies()
    }
}
