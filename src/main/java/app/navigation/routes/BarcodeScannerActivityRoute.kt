/*
 * Registers BarcodeScannerActivity's class name, taken from the class reference, with
 * BarcodeScannerRoute on the RouteBuilder passed to invoke.
 */
package app.navigation.routes

import com.torlanix.scan.BarcodeScannerActivity
import routebuilder.RouteBuilder

object BarcodeScannerActivityRoute : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                BarcodeScannerActivity::class.java.name,
                BarcodeScannerRoute,
            )
        }
    }
}
