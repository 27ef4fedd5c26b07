package app.navigation.routes

import routebuilder.RouteBuilder

/**
 * Binds the fragment's class name to VirtualProductRoute.
 */
val VirtualProductWebViewFragmentRouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment", VirtualProductRoute)
}
