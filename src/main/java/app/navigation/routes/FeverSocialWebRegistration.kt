package app.navigation.routes

import com.torlanix.web.FeverSocialWebFragment
import routebuilder.RouteBuilder as RouteRegistry

object FeverSocialWebRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Registers FeverSocialWebFragment by class name, mapped to FeverSocialWebFragmentRoute metadata.
        registry.register(FeverSocialWebFragment::class.java.name, FeverSocialWebFragmentRoute)
    }
}
