/*
 * Registers CateringReservationDetailFragment's class name, taken from the class reference, with
 * CateringReservationDetailRoute on the RouteBuilder given to invoke.
 */
package app.navigation.routes

import com.torlanix.web.CateringReservationDetailFragment
import routebuilder.RouteBuilder

object CateringReservationDetailFragmentRoute : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                CateringReservationDetailFragment::class.java.name,
                CateringReservationDetailRoute,
            )
        }
    }
}
