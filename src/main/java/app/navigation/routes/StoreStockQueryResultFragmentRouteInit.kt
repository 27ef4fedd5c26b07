/*
 * Binds a literal class-name string to StoreStockQueryResultFragmentRoute through the builder's
 * route call.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

val StoreStockQueryResultFragmentRouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.storestock.result.StoreStockQueryResultFragment", StoreStockQueryResultFragmentRoute)
}
