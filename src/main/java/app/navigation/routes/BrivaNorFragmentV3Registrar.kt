/*
 * Registration is a single register call on the passed builder, and the key comes from the class
 * reference, so it follows the class if it is renamed or moved.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * Registers under BrivaNorFragmentV3's class name, but with BrivaNorFragmentEntryV3Route.
 */
object BrivaNorFragmentV3Registrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = BrivaNorFragmentV3::class.java.name
        builder.register(key, BrivaNorFragmentEntryV3Route)
    }
}
