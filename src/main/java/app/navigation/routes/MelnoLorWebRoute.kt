package app.navigation.routes

import routebuilder.RouteBuilder as RouteScope

internal object MelnoLorWebRoute : (RouteScope) -> Unit {
    override operator fun invoke(
        `$this$nyfragment`: RouteScope,
    ) {

        // Registers MelnoLorWebFragment by its JVM class name against
        // MelnoLorWebFragmentRoute.
        `$this$nyfragment`.add(
            "com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorWebFragment",
            MelnoLorWebFragmentRoute,
        )
    }
}
