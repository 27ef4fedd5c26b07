package app.navigation.routes

import com.torlanix.category.SalePageListFragment
import routedsl.RouteBuilder

/**
 * Binds the fragment's fully qualified class name to SalePageListFragmentRoute.
 */
val SalePageListFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(SalePageListFragment::class.java.name, SalePageListFragmentRoute)
}
