/*
 * Registers MyTradesOrderFragment's name as a string literal with MyTradesOrderRoute; renaming
 * that class would not update the string.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object MyTradesOrderFragmentRoute : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                "com.torlanix.web.MyTradesOrderFragment",
                MyTradesOrderRoute,
            )
        }
    }
}
