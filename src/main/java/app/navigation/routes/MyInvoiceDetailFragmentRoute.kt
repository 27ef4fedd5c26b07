/*
 * Registers MyInvoiceDetailFragment's class name with MyInvoiceDetailFragmentArgsRoute, the route
 * object declared alongside, on the RouteBuilder passed to invoke.
 */
package app.navigation.routes

import com.torlanix.web.MyInvoiceDetailFragment
import routebuilder.RouteBuilder

object MyInvoiceDetailFragmentRoute : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                MyInvoiceDetailFragment::class.java.name,
                MyInvoiceDetailFragmentArgsRoute,
            )
        }
    }
}
