package app.navigation.routes

import routebuilder.RouteBuilder

/**
 * Binds the fragment's class name to ShoppingGuideFragmentRoute.
 */
val ShoppingGuideFragmentRouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.web.ShoppingGuideFragment", ShoppingGuideFragmentRoute)
}
