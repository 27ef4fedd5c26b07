/*
 * Catches WebView requests that begin, case-insensitively, with the configured JKOPay app URL and
 * redirects them. Two routes start in order: first the trades order list web screen, then an
 * external ACTION_VIEW route for the original URL with FLAG_ACTIVITY_NEW_TASK. The host activity
 * is finished if the context is an Activity.
 */
package app.webview.urloverride

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config.AppConfig
import app.routes.RouteFactory
import app.navigation.routes.webViewContentActivity
import app.thirdparty.AppType
import com.torlanix.base.router.args.WebActivityArgs
import web.intercept.RequestInterceptor
import web.intercept.UrlOverrider

class JkoPayUrlOverrider(context: Context) : RequestInterceptor by UrlOverrider(
    { request ->
        val url = request?.url?.toString() ?: ""
        var isListPage = false
        val jkoPayApp = AppConfig.instance.findByEnum(AppType.JKOPay)
        if (jkoPayApp != null && url.startsWith(jkoPayApp.url, ignoreCase = true)) {

            // Go to Web JKO Payment List
            val webActivityArgs = WebActivityArgs(
                fragmentName = "com.torlanix.base.router.args.MyTradesOrder",
                bundle = com.torlanix.base.router.args.MyTradesOrderArgs().toBundle()
            )
            RouteFactory.webViewContentActivity(webActivityArgs).start(context)

            // Go to App
            RouteFactory.createExternalRoute(
                url = url,
                intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).start(context)

            // Go from WebViewContentActivity
            if (context is Activity) {
                context.finish()
            }

            isListPage = true
        }

        /**
         * Stays false when no JKOPay entry exists or the URL doesn't match, so the WebView loads
         * the page itself.
         */
        isListPage
    }
)
