/*
 * Replaces allowed URLs that contain /v2/official with the app's official page, opened through
 * AppContextHolder.
 */
package app.webview.urloverride

import android.content.Context
import android.webkit.WebResourceRequest
import app.startup.AppContextHolder
import app.poller.UrlChecker
import web.intercept.RequestInterceptor
import web.intercept.WebViewScope
import java.util.regex.Pattern

class OfficialUrlOverrider(
    val context: Context
) : RequestInterceptor {

    override fun shouldOverride(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: ""
        val pattern = ".*(/v2/official).*".run {
            Pattern.compile(this, Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE)
        }
        if (UrlChecker.isAllowedUrl(url)) {
            if (pattern.matcher(url).matches()) {
                AppContextHolder.openOfficialPage(context)
                return true
            }
        }

        return false
    }
}
