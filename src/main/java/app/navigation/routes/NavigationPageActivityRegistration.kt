package app.navigation.routes

import com.torlanix.navigationpage.NavigationPageActivity
import routebuilder.RouteBuilder as RouteRegistry

object NavigationPageActivityRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // The route key and this registered class name are in different packages.
        registry.register(NavigationPageActivity::class.java.name, NavigationPageRoute)
    }
}
