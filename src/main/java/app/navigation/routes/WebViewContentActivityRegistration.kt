/*
 * Registers WebViewContentActivity by its class name, which is the same string as the key of
 * WebViewContentRoute.
 */
package app.navigation.routes

import com.torlanix.web.WebViewContentActivity
import routebuilder.RouteBuilder

object WebViewContentActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        registry.register(WebViewContentActivity::class.java.name, WebViewContentRoute)
    }
}
