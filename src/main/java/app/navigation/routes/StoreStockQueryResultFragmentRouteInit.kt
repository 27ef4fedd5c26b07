package app.navigation.routes

import com.torlanix.storestock.result.StoreStockQueryResultFragment
import routebuilder.RouteBuilder

/**
 * Binds the fragment's class name to StoreStockQueryResultFragmentRoute.
 */
val StoreStockQueryResultFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(StoreStockQueryResultFragment::class.java.name, StoreStockQueryResultFragmentRoute)
}
