package app.navigation.routes

import routebuilder.RouteBuilder

/**
 * Binds the fragment's class name to IxroRixListFragmentRoute.
 */
val IxroRixListFragmentRouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.ixrorix.IxroRixListFragment", IxroRixListFragmentRoute)
}
