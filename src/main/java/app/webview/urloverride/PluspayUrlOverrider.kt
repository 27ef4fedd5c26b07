/*
 * Redirects WebView requests whose host fits the Pluspay payment pattern, testing the parsed host
 * rather than a configured URL prefix. On a match it opens the trades order list screen and
 * launches the URL externally with ACTION_VIEW in a new task. It then finishes the host activity
 * if there is one and returns true.
 */
package app.webview.urloverride

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.routes.RouteFactory
import app.navigation.routes.webViewContentActivity
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import web.intercept.RequestInterceptor
import web.intercept.UrlOverrider
import java.util.regex.Pattern

class PluspayUrlOverrider(context: Context) : RequestInterceptor by UrlOverrider(
    { request ->
        val url = request?.url?.toString() ?: ""
        var isListPage = false
        if (try {
                val checkUrl = Uri.parse(url)
                val reg = Pattern.compile("payment(-uat|).pluspay.com.tw")
                reg.matcher(checkUrl.host ?: "").matches()
            } catch (e: Exception) {
                false
            }) {
            // Go to Web Payment List
            val webActivityArgs = WebActivityArgs(
                fragmentName = "com.torlanix.base.router.args.MyTradesOrder",
                bundle = MyTradesOrderArgs().toBundle()
            )
            RouteFactory.webViewContentActivity(webActivityArgs).start(context)

            // Go to App
            RouteFactory.createExternalRoute(
                url = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).start(context)

            if (context is Activity) {
                context.finish()
            }

            isListPage = true
        }

        isListPage
    }
)
