/*
 * Binds a literal class-name string to MemberCardPrivacyPolicyRoute through the builder's route
 * call.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

val MemberCardPrivacyPolicyFragmentRouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment", MemberCardPrivacyPolicyRoute)
}
