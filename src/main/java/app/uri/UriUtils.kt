package app.uri

import android.net.Uri

/** Which links the app opens: web links (http, https) and links of its own scheme (the app's package name). */
object UriUtils {
    @JvmStatic
    fun isSupported(uri: Uri?): Boolean {
        val scheme = uri?.scheme?.lowercase() ?: return false
        return scheme == "http" || scheme == "https" || scheme == app.startup.AppContextHolder.context?.packageName
    }
}
