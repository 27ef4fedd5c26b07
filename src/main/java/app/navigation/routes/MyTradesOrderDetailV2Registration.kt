/*
 * When invoked with a RouteBuilder, registers the MyTradesOrderDetailV2Fragment class-name string
 * against MyTradesDetailV2Route.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object MyTradesOrderDetailV2Registration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        registry.register("com.torlanix.web.MyTradesOrderDetailV2Fragment", MyTradesDetailV2Route)
    }
}
