package app.navigation.routes

import routebuilder.RouteBuilder as RouteRegistry

object FeverSocialWebRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Registers FeverSocialWebFragment by class name, mapped to FeverSocialWebFragmentRoute metadata.
        registry.register("com.torlanix.web.FeverSocialWebFragment", FeverSocialWebFragmentRoute)
    }
}
