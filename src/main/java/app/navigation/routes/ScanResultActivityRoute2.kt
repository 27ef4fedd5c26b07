/*
 * Registers ScanResultActivity's fully qualified name, given as a string literal, with
 * ScanResultActivityRoute on the supplied RouteBuilder.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

object ScanResultActivityRoute2 : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                "com.torlanix.scan.ScanResultActivity",
                ScanResultActivityRoute,
            )
        }
    }
}
