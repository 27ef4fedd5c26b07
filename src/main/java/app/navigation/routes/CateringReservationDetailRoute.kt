/*
 * Metadata for the catering reservation detail route: LoginInterceptor gates it, and
 * CateringReservationDetailArgs is its argument type.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.CateringReservationDetailArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object CateringReservationDetailRoute : RouteMeta {
    // Requires a logged-in member before navigating
    override val interceptors: List<String>
        get() {
            // Every read builds a new single-element list rather than sharing one between calls.
            val list = ArrayList<String>()
            list.add(LoginInterceptor::class.java.name)
            return list
        }

    override val argsClass: KClass<*>
        get() = CateringReservationDetailArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.CateringReservationDetail"
}
