/*
 * Adds ShoppingCartV2Activity's class name to the route builder with ShoppingCartV2Route.
 * Activities use the same add call as the fragment routes.
 */
package app.navigation.routes

import routebuilder.RouteBuilder as RouteScope

internal object ShoppingCartV2ActivityRoute : (RouteScope) -> Unit {
    override operator fun invoke(
        `$this$nyactivity`: RouteScope,
    ) {

        `$this$nyactivity`.add(
            "com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity",
            ShoppingCartV2Route,
        )
    }
}
