/*
 * Registers PayLaterDeclarationFragment's fully qualified name, written as a literal, with
 * PayLaterDeclarationRoute; the compiler does not check the name.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object PayLaterDeclarationFragmentRoute : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                "com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.PayLaterDeclarationFragment",
                PayLaterDeclarationRoute,
            )
        }
    }
}
