/*
 * When invoked with a RouteBuilder, registers the PayPromotionWebViewFragment class-name string
 * against PayPromotionWebRoute.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object PayPromotionWebViewRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        registry.register("com.torlanix.product.deliverypayment.PayPromotionWebViewFragment", PayPromotionWebRoute)
    }
}
