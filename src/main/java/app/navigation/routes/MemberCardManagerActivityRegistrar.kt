/*
 * Registers MemberCardManagerActivityRoute on the builder, keyed by MemberCardManagerActivity's
 * fully qualified Java class name taken from the class reference.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

object MemberCardManagerActivityRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = MemberCardManagerActivity::class.java.name
        builder.register(key, MemberCardManagerActivityRoute)
    }
}
