/*
 * Adds MyTradesOrderDetailFragment's class name to a route builder and binds it to
 * MyTradesDetailRoute, not to the V2 metadata.
 */
package app.navigation.routes

import routebuilder.RouteBuilder as RouteScope

internal object MyTradesOrderDetailRoute : (RouteScope) -> Unit {
    override operator fun invoke(
        `$this$nyfragment`: RouteScope,
    ) {

        `$this$nyfragment`.add(
            "com.torlanix.web.MyTradesOrderDetailFragment",
            MyTradesDetailRoute,
        )
    }
}
