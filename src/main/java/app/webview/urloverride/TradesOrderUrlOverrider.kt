/*
 * Reroutes allowed URLs whose path is the trades order list to the trades order list web screen.
 * It then finishes the host activity when the context is an Activity and returns true.
 */
package app.webview.urloverride

import android.app.Activity
import android.content.Context
import android.webkit.WebResourceRequest
import app.routes.RouteFactory
import app.navigation.routes.webViewContentActivity
import app.poller.UrlChecker
import com.torlanix.base.router.args.WebActivityArgs
import web.intercept.RequestInterceptor
import web.intercept.WebViewScope
import java.net.URL
import java.util.regex.Pattern

class TradesOrderUrlOverrider(
    val context: Context
) : RequestInterceptor {

    override fun shouldOverride(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        val url = runCatching {
            URL(request?.url?.toString() ?: "")
        }.getOrNull()
        // Matches paths like /TradesOrder/TradesOrderList or /tradesorder/tradesorderlist/123 in
        // any case, but not /tradesorder/tradesorderlistx.
        val pattern = Pattern.compile(
            ".*/tradesorder/tradesorderlist(/.*|)",
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        )

        // If the URL failed to parse, url.toString() gives "null" and the path check sees an empty
        // string, which the pattern rejects.
        return if (
            UrlChecker.isAllowedUrl(url.toString())
            && pattern.matcher(url?.path ?: "").matches()
        ) {
            val bundle = com.torlanix.base.router.args.MyTradesOrderArgs().toBundle()
            RouteFactory.webViewContentActivity(
                WebActivityArgs(
                    fragmentName = "com.torlanix.base.router.args.MyTradesOrder",
                    bundle = bundle
                )
            ).start(context)

            if (context is Activity) {
                context.finish()
            }
            true
        } else {
            false
        }
    }
}
