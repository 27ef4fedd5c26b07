package app.applink

import android.net.Uri
import com.facebook.applinks.AppLinkData

/** Hands the link that [fetcher] reads from the fetched deferred app link on to [callback]. */
class DeferredAppLinkHandler(
    private val fetcher: (AppLinkData?) -> Uri?,
    private val callback: (Uri?) -> Unit,
) : AppLinkData.CompletionHandler {
    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) = callback(fetcher(appLinkData))
}
