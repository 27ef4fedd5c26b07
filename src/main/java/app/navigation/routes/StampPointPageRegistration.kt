package app.navigation.routes

import routebuilder.RouteBuilder as RouteRegistry

object StampPointPageRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Keyed by the fragment's fully qualified class name, which changes if the class is
        // renamed.
        registry.register("com.torlanix.web.StampPointPageWebFragment", StampPointPageWebFragmentRoute)
    }
}
