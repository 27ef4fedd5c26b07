package app.navigation.routes

import com.torlanix.web.ShoppingGuideFragment
import routebuilder.RouteBuilder

/**
 * Binds the fragment's class name to ShoppingGuideFragmentRoute.
 */
val ShoppingGuideFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(ShoppingGuideFragment::class.java.name, ShoppingGuideFragmentRoute)
}
