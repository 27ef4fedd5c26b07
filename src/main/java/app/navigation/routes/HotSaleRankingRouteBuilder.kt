/*
 * Hands HotSaleRankingActivityRoute2 to route on the RouteCreator it receives, aliased here as
 * RouteScope.
 */
package app.navigation.routes

import app.navigation.builder.RouteCreator as RouteScope

object HotSaleRankingRouteBuilder : (RouteScope) -> Unit {
    override fun invoke(scope: RouteScope) {
        scope.apply {
            route(HotSaleRankingActivityRoute2)
        }
    }
}
