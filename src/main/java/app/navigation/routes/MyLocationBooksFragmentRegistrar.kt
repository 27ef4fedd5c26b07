/*
 * Registers MyLocationBooksFragmentRoute under a typed class-name string, so the key does not
 * follow renames of any class.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object MyLocationBooksFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = "com.torlanix.web.MyLocationBooksFragment"
        builder.register(key, MyLocationBooksFragmentRoute)
    }
}
