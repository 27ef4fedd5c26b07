/*
 * Binds VirtualProductWebViewFragment's fully qualified class name to VirtualProductRoute through
 * the builder.
 */
package app.navigation.routes

import com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment
import routebuilder.RouteBuilder

val VirtualProductWebViewFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(VirtualProductWebViewFragment::class.java.name, VirtualProductRoute)
}
