/*
 * Registers a hard-coded class name with HotSaleRankingActivityRoute; the compiler does not check
 * the string against any class.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object HotSaleRankingActivityRoute2 : (RouteBuilder) -> Unit {

    override fun invoke(builder: RouteBuilder) {
        builder.register(
            "com.torlanix.module.hotsale.HotSaleRankingActivity",
            HotSaleRankingActivityRoute,
        )
    }
}
