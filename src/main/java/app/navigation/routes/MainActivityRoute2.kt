/*
 * Registers MainActivity's class name, taken from the class reference, with MainActivityRoute on
 * the given RouteBuilder.
 */
package app.navigation.routes

import com.torlanix.MainActivity
import routebuilder.RouteBuilder

object MainActivityRoute2 : (RouteBuilder) -> Unit {

    override fun invoke(builder: RouteBuilder) {
        builder.register(
            MainActivity::class.java.name,
            MainActivityRoute,
        )
    }
}
