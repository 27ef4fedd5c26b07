package settings

import app.shoppingcart.support.SystemPropertyCheck

/** Settings of the app's web pages. */
object AppSettings {
    /** WebView debugging follows the build: on in a debuggable app. */
    @JvmStatic
    fun isWebViewDebuggable(): Boolean = SystemPropertyCheck.isDebuggable
}
