/*
 * Registers the literal name of PxWebViewWithControlsFragment with PxWebWithControlFragmentRoute,
 * whose name is spelled differently from the fragment's.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object PxWebViewWithControlsFragmentRoute : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                "com.torlanix.web.webStrategy.PxWebViewWithControlsFragment",
                PxWebWithControlFragmentRoute,
            )
        }
    }
}
