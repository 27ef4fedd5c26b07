package app.applink

import android.net.Uri
import com.facebook.applinks.AppLinkData

/** The app's one place for deferred app links (a link the member followed before the app was installed). */
class DeferredLinkManager private constructor() {
    /** Reads the link to open from a deferred app link's data; none when there is no data. */
    val fetcher: (AppLinkData?) -> Uri? = { it?.targetUri }

    companion object {
        private val instance = DeferredLinkManager()

        @JvmStatic
        fun getInstance(): DeferredLinkManager = instance
    }
}
