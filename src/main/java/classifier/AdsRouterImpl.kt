package classifier

import android.net.Uri

/** Sorts an ad's link: a link of the app's own scheme or host opens inside the app, the rest outside. */
class AdsRouterImpl {
    fun isInternal(link: String, appHost: String): Boolean {
        val uri = Uri.parse(link)
        return uri.scheme == null || uri.host == appHost
    }
}
