/*
 * When invoked with a RouteBuilder, registers the StampPointPageWebFragment class-name string
 * against StampPointPageWebFragmentRoute.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object StampPointPageRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        registry.register("com.torlanix.web.StampPointPageWebFragment", StampPointPageWebFragmentRoute)
    }
}
