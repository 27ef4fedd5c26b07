package app.navigation.routes

import app.navigation.builder.RouteCreator as RouteGroupBuilder

object RouteGroupConfigurer : (RouteGroupBuilder) -> Unit {
    /**
     * Registers three activities and two fragments, each kind through its own builder call.
     */
    override fun invoke(builder: RouteGroupBuilder) {
        builder.activity(ShoppingCartActivityRegistration)
        builder.activity(PromotionGiftCatalogActivityRegistration)
        builder.fragment(PayLaterDeclarationFragmentRegistration)
        builder.fragment(MelnoLorWebRegistration)
        builder.activity(ShoppingCartV2ActivityRegistration)
    }
}
