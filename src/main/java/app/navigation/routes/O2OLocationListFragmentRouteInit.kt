/*
 * Binds O2OLocationListFragment's fully qualified class name to O2OLocationListRoute through the
 * builder.
 */
package app.navigation.routes

import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import routebuilder.RouteBuilder

val O2OLocationListFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(O2OLocationListFragment::class.java.name, O2OLocationListRoute)
}
