package app.navigation.routes

import routebuilder.RouteBuilder

object FeverSocialWebRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        // Registers FeverSocialWebFragment by class name, mapped to FeverSocialWebFragmentRoute metadata.
        registry.register("com.torlanix.web.FeverSocialWebFragment", FeverSocialWebFragmentRoute)
    }
}
