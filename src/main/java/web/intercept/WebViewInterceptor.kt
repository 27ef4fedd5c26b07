/*
 * Builds a RequestInterceptor from a lambda, so callers can write an interceptor as a block
 * instead of an anonymous object.
 */
package web.intercept

import android.webkit.WebResourceRequest

inline fun WebViewInterceptor(
    crossinline lambda: (WebViewScope,WebResourceRequest?) -> Boolean,
): RequestInterceptor {
    return object : RequestInterceptor {
        override fun shouldOverride(
            scope: WebViewScope,
            request: WebResourceRequest?
        ): Boolean{
            return lambda(scope,request)
        }
    }
}
