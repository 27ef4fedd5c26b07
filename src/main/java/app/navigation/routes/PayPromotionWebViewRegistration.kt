package app.navigation.routes

import routebuilder.RouteBuilder as RouteRegistry

object PayPromotionWebViewRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // The registered name comes from the deliverypayment fragment, not from the route's key
        // string.
        registry.register("com.torlanix.product.deliverypayment.PayPromotionWebViewFragment", PayPromotionWebRoute)
    }
}
