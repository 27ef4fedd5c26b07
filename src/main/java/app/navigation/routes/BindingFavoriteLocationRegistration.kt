package app.navigation.routes

import com.torlanix.web.BindingFavoriteLocationFragment
import routebuilder.RouteBuilder as RouteRegistry

object BindingFavoriteLocationRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // The target route requires login through its interceptor list.
        registry.register(BindingFavoriteLocationFragment::class.java.name, BindingFavoriteLocationFragmentRoute)
    }
}
