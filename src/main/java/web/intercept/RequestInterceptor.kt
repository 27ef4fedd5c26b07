/*
 * Contract for deciding, given a WebViewScope, whether a web request should be overridden.
 */
package web.intercept

import android.webkit.WebResourceRequest

interface RequestInterceptor {
    fun shouldOverride(scope: WebViewScope, request: WebResourceRequest?): Boolean
}
