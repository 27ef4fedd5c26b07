/*
 * Overrides WebView requests whose URL starts with the configured PXPayPlus app URL. The delegate
 * interceptor runs the check, and shouldOverride forwards to it.
 */
package app.webview.urloverride

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.WebResourceRequest
import app.config.AppConfig
import app.routes.RouteFactory
import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.args.WebActivityArgs
import app.navigation.routes.webViewContentActivity
import app.thirdparty.AppType
import kotlin.text.startsWith as matchesPrefix
import web.intercept.RequestInterceptor
import web.intercept.WebViewScope
import web.intercept.UrlOverrider as createInterceptor

/**
 * Intercepts PXPayPlus URLs: opens the trade orders page, hands the URL to an external app
 * and closes the current activity.
 */
class WebUrlOverrider(context: Context) : RequestInterceptor {
    /**
     * Built once per instance from a lambda whose Boolean result is the override decision.
     */
    private val delegate: RequestInterceptor = createInterceptor { request ->
        val url = request?.url?.toString().orEmpty()
        // If no PXPayPlus entry is configured, the request is never overridden.
        val pxPayPlus = AppConfig.appSettings.findByEnum(AppType.PXPayPlus)
        var shouldOverride = false
        // The prefix match ignores case, so any path or query after the configured URL also
        // matches.
        if (pxPayPlus != null && url.matchesPrefix(pxPayPlus.url, ignoreCase = true)) {
            // Open the trade orders page
            RouteFactory.webViewContentActivity(
                WebActivityArgs(
                    "com.torlanix.base.router.args.MyTradesOrder",
                    MyTradesOrderArgs().toBundle(),
                ),
            ).navigate(context, null)
            // Hand the original URL to an external app
            RouteFactory.createExternalRoute(
                url = url,
                flags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW,
            ).navigate(context, null)
            // Only an Activity context is finished. With any other Context both routes still open,
            // but nothing closes.
            if (context is Activity) {
                context.finish()
            }
            shouldOverride = true
        }
        // False for any unmatched URL.
        shouldOverride
    }

    override fun shouldOverride(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        return delegate.shouldOverride(scope, request)
    }
}
