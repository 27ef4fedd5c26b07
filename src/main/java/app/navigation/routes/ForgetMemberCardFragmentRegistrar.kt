/*
 * Registers ForgetMemberCardFragmentRoute on the builder, keyed by ForgetMemberCardFragment's
 * fully qualified Java class name rather than by the route's own key string.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment

object ForgetMemberCardFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = ForgetMemberCardFragment::class.java.name
        builder.register(key, ForgetMemberCardFragmentRoute)
    }
}
