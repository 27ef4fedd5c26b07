/*
 * Registers ForgottenMemberCardBindFragmentRoute on the builder under
 * ForgottenMemberCardBindFragment's fully qualified Java class name, so the key tracks that
 * class's package and name.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment

object ForgottenMemberCardBindFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = ForgottenMemberCardBindFragment::class.java.name
        builder.register(key, ForgottenMemberCardBindFragmentRoute)
    }
}
