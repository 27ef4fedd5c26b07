/*
 * Binds SalePageListFragment's fully qualified class name to SalePageListFragmentRoute through the
 * builder.
 */
package app.navigation.routes

import com.torlanix.category.SalePageListFragment
import routebuilder.RouteBuilder

val SalePageListFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(SalePageListFragment::class.java.name, SalePageListFragmentRoute)
}
