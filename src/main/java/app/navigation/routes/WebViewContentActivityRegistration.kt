package app.navigation.routes

import com.torlanix.web.WebViewContentActivity
import routebuilder.RouteBuilder as RouteRegistry

object WebViewContentActivityRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // The registered name and WebViewContentRoute's key are the same activity class name.
        registry.register(WebViewContentActivity::class.java.name, WebViewContentRoute)
    }
}
