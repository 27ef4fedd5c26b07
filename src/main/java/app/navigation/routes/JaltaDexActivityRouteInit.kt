package app.navigation.routes

import com.torlanix.brivanor.v2.loyaltypoint.JaltaDexActivity
import routebuilder.RouteBuilder

/**
 * Binds the activity's class name to JaltaDexRoute.
 */
val JaltaDexActivityRouteInit : RouteBuilder.() -> Unit = {
    route(JaltaDexActivity::class.java.name, JaltaDexRoute)
}
