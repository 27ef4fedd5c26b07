/*
 * Registers LocationRefereeListFragmentRoute on the builder under LocationRefereeListFragment's
 * fully qualified Java class name, derived from the class reference rather than typed out.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.settings.referee.LocationRefereeListFragment

object LocationRefereeListFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = LocationRefereeListFragment::class.java.name
        builder.register(key, LocationRefereeListFragmentRoute)
    }
}
