/*
 * Sends any WebView URL that begins, ignoring case, with the configured Line app URL to an
 * external ACTION_VIEW route in a new task instead of loading it.
 */
package app.webview.urloverride

import android.content.Context
import android.content.Intent
import app.config.AppConfig
import app.routes.RouteFactory
import app.thirdparty.AppType
import web.intercept.RequestInterceptor
import web.intercept.UrlOverrider

class LineUrlOverrider(context: Context) : RequestInterceptor by UrlOverrider(
    { request ->
        val startsWithUrl = request?.url?.toString() ?: ""
        val validLine = AppConfig.instance.findByEnum(AppType.Line)
        if (validLine != null && startsWithUrl.startsWith(validLine.url, ignoreCase = true)) {
            // Go to LineApp
            RouteFactory.createExternalRoute(
                url = startsWithUrl,
                intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK,
                action = Intent.ACTION_VIEW
            ).start(context)
            // Unlike the payment overriders, no list page opens and the host activity stays open.
            true
        } else {
            false
        }
    }
)
