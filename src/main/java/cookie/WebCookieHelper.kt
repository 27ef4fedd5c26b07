package cookie

import android.content.Context
import android.webkit.CookieManager
import app.config.AppConfig
import app.shoppingcart.support.ShoppingCartWebViewConfig
import app.shoppingcart.support.SystemPropertyCheck
import storage.CookieStorage

/**
 * Sets the cookies the web cart reads (the member's tokens, the app version, where the visit came
 * from) on the cart's cookie domain.
 */
class WebCookieHelper(context: Context) {
    val tokenStore: CookieStorage = CookieStorage.getInstance(context)
    val appConfig = AppConfig
    val adTrackingHelper = AdTrackingHelper(context)
    private val cookieDomain = ShoppingCartWebViewConfig(context).cookieDomain

    fun addCookie(name: String, value: String?) {
        CookieManager.getInstance().setCookie(cookieDomain, "$name=${value.orEmpty()}")
    }

    /** Where the member's visits come from ("trace-fr"); the device here gives no advertising id. */
    class AdTrackingHelper(context: Context) {
        private val prefs = context.getSharedPreferences("com.torlanix.trace", Context.MODE_PRIVATE)
        val isAdTrackingLimited: Boolean = false
        val isProductionBuild: Boolean get() = !SystemPropertyCheck.isDebuggable
        val adTrackId: String get() = prefs.getString("trace-fr", null).orEmpty()

        fun setTraceFrom(from: String) {
            prefs.edit().putString("trace-fr", from).apply()
        }
    }
}
