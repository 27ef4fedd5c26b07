/*
 * Registers a literal fully qualified name for PromotionGiftCatalogActivity with
 * PromotionGiftCatalogRoute on the RouteBuilder given to invoke.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object PromotionGiftCatalogActivityRoute : (RouteBuilder) -> Unit {

    override fun invoke(builder: RouteBuilder) {
        builder.register(
            "com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog.PromotionGiftCatalogActivity",
            PromotionGiftCatalogRoute,
        )
    }
}
