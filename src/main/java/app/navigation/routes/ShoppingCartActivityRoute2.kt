package app.navigation.routes

import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import routebuilder.RouteBuilder

object ShoppingCartActivityRoute2 : (RouteBuilder) -> Unit{
    /**
     * Registers ShoppingCartActivityRoute with the fully qualified name of ShoppingCartActivity.
     */
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                ShoppingCartActivity::class.java.name,
                ShoppingCartActivityRoute,
            )
        }
    }
}
