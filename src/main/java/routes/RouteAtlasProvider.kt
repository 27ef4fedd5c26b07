package routes

import app.navigation.builder.RouteCreator
import nyrouter.RouteInfo
import nyrouter.RouterConfig

/** The feature modules' routes: shopping cart, coupon and hot-sale tables. */
class RouteAtlasProvider : RouterConfig {
    override fun getRoutes(): List<RouteInfo> = RouteCreator().apply {
        table("app.navigation.routes.RouteGroupConfigurer")
        table("app.navigation.routes.RouteRegistrationBlockKt")
        table("app.navigation.routes.HotSaleRankingRouteBuilder")
    }.routes
}
