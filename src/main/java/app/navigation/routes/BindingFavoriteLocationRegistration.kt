/*
 * When invoked with a RouteBuilder, registers the com.torlanix.web BindingFavoriteLocationFragment
 * class name against BindingFavoriteLocationFragmentRoute.
 */
package app.navigation.routes

import com.torlanix.web.BindingFavoriteLocationFragment
import routebuilder.RouteBuilder

object BindingFavoriteLocationRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        registry.register(BindingFavoriteLocationFragment::class.java.name, BindingFavoriteLocationFragmentRoute)
    }
}
