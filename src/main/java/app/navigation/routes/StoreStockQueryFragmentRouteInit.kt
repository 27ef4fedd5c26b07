package app.navigation.routes

import com.torlanix.storestock.StoreStockQueryFragment
import routebuilder.RouteBuilder

/**
 * Binds the fragment's class name to StoreStockQueryFragmentRoute.
 */
val StoreStockQueryFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(StoreStockQueryFragment::class.java.name, StoreStockQueryFragmentRoute)
}
