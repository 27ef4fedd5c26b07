/*
 * Registers MemberBindCardFragmentRoute on the builder, keyed by MemberBindCardFragment's fully
 * qualified Java class name taken from the class reference.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

object MemberBindCardFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = MemberBindCardFragment::class.java.name
        builder.register(key, MemberBindCardFragmentRoute)
    }
}
