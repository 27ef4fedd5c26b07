package web.intercept

import android.webkit.WebResourceRequest

/** A RequestInterceptor from a lambda that only needs the request. */
inline fun UrlOverrider(crossinline lambda: (WebResourceRequest?) -> Boolean): RequestInterceptor =
    WebViewInterceptor { _, request -> lambda(request) }
