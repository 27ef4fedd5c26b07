package app.navigation.routes

import routebuilder.RouteBuilder as RouteRegistry

object NavigationPageActivityRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // The route key and this registered class name are in different packages.
        registry.register("com.torlanix.navigationpage.NavigationPageActivity", NavigationPageRoute)
    }
}
