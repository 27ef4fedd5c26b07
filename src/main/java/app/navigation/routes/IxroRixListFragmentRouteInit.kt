package app.navigation.routes

import com.torlanix.ixrorix.IxroRixListFragment
import routebuilder.RouteBuilder

/**
 * Binds the fragment's class name to IxroRixListFragmentRoute.
 */
val IxroRixListFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(IxroRixListFragment::class.java.name, IxroRixListFragmentRoute)
}
