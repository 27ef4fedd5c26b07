/*
 * Registers the NavigationPageActivity class-name string against NavigationPageRoute, which also
 * supplies the transition animations.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object NavigationPageActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        registry.register("com.torlanix.navigationpage.NavigationPageActivity", NavigationPageRoute)
    }
}
