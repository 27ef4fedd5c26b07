/*
 * Adds five routes to a RouteCreator (imported as RouteGroupBuilder) in the order listed: three
 * through activity and two through fragment.
 */
package app.navigation.routes

import app.navigation.builder.RouteCreator as RouteGroupBuilder

object RouteGroupConfigurer : (RouteGroupBuilder) -> Unit {
    override fun invoke(builder: RouteGroupBuilder) {
        builder.activity(ShoppingCartActivityRoute2)
        builder.activity(PromotionGiftCatalogActivityRoute)
        builder.fragment(PayLaterDeclarationFragmentRoute)
        builder.fragment(MelnoLorWebRoute)
        builder.activity(ShoppingCartV2ActivityRoute)
    }
}
