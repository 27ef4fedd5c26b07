package app.navigation.routes

import com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment
import routebuilder.RouteBuilder

/**
 * Binds the fragment's class name to MemberCardPrivacyPolicyRoute.
 */
val MemberCardPrivacyPolicyFragmentRouteInit : RouteBuilder.() -> Unit = {
    route(MemberCardPrivacyPolicyFragment::class.java.name, MemberCardPrivacyPolicyRoute)
}
