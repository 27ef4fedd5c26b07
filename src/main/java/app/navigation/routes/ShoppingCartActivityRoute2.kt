/*
 * Registers ShoppingCartActivity's fully qualified name, given as a string literal, with
 * ShoppingCartActivityRoute on the RouteBuilder passed to invoke.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object ShoppingCartActivityRoute2 : (RouteBuilder) -> Unit{
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                "com.torlanix.module.shoppingcart.ui.ShoppingCartActivity",
                ShoppingCartActivityRoute,
            )
        }
    }
}
