/*
 * Decides per WebView request whether the app takes over navigation. The normalized request path
 * is tested against the cart patterns, and a hit returns false. Otherwise the full URL goes first
 * to RouteResolver, then to the registry's ad handler, and the first route found is started before
 * returning true.
 */
package app.webview.urloverride

import android.content.Context
import android.webkit.WebResourceRequest
import modules.AdsHandlerRegistry
import app.poller.KindNormalizer
import app.resolver.RouteResolver
import web.intercept.RequestInterceptor
import web.intercept.WebViewScope
import java.util.regex.Pattern

/**
 * Leaves shopping cart pages to the WebView and opens any other URL that resolves to an app destination.
 */
class ShoppingCartUrlOverrider(val context: Context) : RequestInterceptor {
    private val shoppingCartPatterns = listOf(".*/shoppingcart/index.*")

    @Suppress("ReturnCount")
    override fun shouldOverride(scope: WebViewScope, request: WebResourceRequest?): Boolean {
        var isShoppingSuccess: String? = null
        shoppingCartPatterns.forEach { exp ->
            val reformatStr = request?.url?.path?.let {
                KindNormalizer.normalize(it)
            }
            if (reformatStr != null) {
                val matches = Pattern.compile(exp).matcher(reformatStr).matches()
                if (matches) {
                    isShoppingSuccess = exp
                    // return@forEach only ends this lambda call, so the loop keeps checking any
                    // remaining patterns; with one pattern that makes no difference.
                    return@forEach
                }
            }
        }
        if (isShoppingSuccess != null) {
            return false
        }

        val route = request?.url?.toString()?.let { RouteResolver.resolve(it) }
        if (route != null) {
            route.start(context)
        } else {
            val router = AdsHandlerRegistry.holder
            val router2 = router?.route(request?.url?.toString() ?: "")
                ?:
                return false
            router2.start(context)
        }

        return true
    }
}
