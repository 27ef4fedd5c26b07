/*
 * Binds a literal class-name string to StoreStockQueryFragmentRoute through the builder.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

val StoreStockQueryFragmentRouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.storestock.StoreStockQueryFragment", StoreStockQueryFragmentRoute)
}
