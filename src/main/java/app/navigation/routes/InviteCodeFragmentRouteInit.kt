/*
 * Binds InviteCodeFragment's fully qualified class name to InviteCodeFragmentRoute.
 */
package app.navigation.routes

import com.torlanix.invitecode.InviteCodeFragment
import routebuilder.RouteBuilder

val InviteCodeFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(InviteCodeFragment::class.java.name, InviteCodeFragmentRoute)
}
