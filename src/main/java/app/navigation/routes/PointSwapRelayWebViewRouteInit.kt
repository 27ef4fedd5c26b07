/*
 * Binds a literal class-name string to PointSwapRelayWebViewRoute through the builder.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

val PointSwapRelayWebViewRouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.brivanor.PointSwapRelayWebView", PointSwapRelayWebViewRoute)
}
