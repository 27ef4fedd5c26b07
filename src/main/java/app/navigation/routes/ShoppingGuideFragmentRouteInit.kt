package app.navigation.routes

import routebuilder.RouteBuilder

/**
 * Binds the fragment's class name to ShoppingGuideFragmentRoute: the shop's shopping-info page
 * (the member zone's ShopQA row), which the tree holds as ShopShoppingInfoWebFragment.
 */
val ShoppingGuideFragmentRouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.shopinformation.ShopShoppingInfoWebFragment", ShoppingGuideFragmentRoute)
}
