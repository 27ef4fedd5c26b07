package app.navigation.routes

import routebuilder.RouteBuilder

/**
 * Binds the activity's class name to JaltaDexRoute.
 */
val JaltaDexActivityRouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.brivanor.v2.loyaltypoint.JaltaDexActivity", JaltaDexRoute)
}
