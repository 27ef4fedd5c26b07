/*
 * Parses a deep-link string and hands supported URIs to Analytics.
 */
package app.welcomepage

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import analytics.Analytics
import app.uri.UriUtils

/**
 * To handle deeplink uri.
 * @param host host activity
 */
class DeepLinkHandler(
    private val host: FragmentActivity,
    private val label: String?,
    private val source: String?,
    private val tag: String?
) {

    enum class DeepLinkType {
        ShouldLogin,
        Redirect,
        DynamicLink,
        FacebookAppLink,
        AppsLink,
        Other
    }

    /**
     * Open uri.
     * @param uri uriString
     */
    fun openUri(uri: String?) {
        // A null string returns before parsing, so nothing is reported.
        val parsedUri = Uri.parse(uri ?: return)
        if (UriUtils.isSupported(parsedUri)) {
            // Unsupported URIs are dropped silently; only supported ones reach the shared
            // Analytics instance.
            Analytics.getInstance().handle(parsedUri)
        }
    }
}
