/*
 * Adds the AddressBooksWebViewFragment class name to a route builder, paired with
 * AddressBookWebRoute, which supplies its key, argument type and login interceptor.
 */
package app.navigation.routes

import routebuilder.RouteBuilder as RouteScope

internal object AddressBooksWebViewRoute : (RouteScope) -> Unit {
    override operator fun invoke(
        `$this$nyfragment`: RouteScope,
    ) {

        `$this$nyfragment`.add(
            "com.torlanix.web.AddressBooksWebViewFragment",
            AddressBookWebRoute,
        )
    }
}
