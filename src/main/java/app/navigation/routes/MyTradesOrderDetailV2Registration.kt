package app.navigation.routes

import routebuilder.RouteBuilder as RouteRegistry

object MyTradesOrderDetailV2Registration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // The fragment class name is the registry key, and the route object supplies its metadata.
        registry.register("com.torlanix.web.MyTradesOrderDetailV2Fragment", MyTradesDetailV2Route)
    }
}
