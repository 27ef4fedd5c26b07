package app.navigation.routes

import routebuilder.RouteBuilder as RouteRegistry

object TradesHistoryWebRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Registers TradesHistoryWebFragment by class name against TradesHistoryWebFragmentRoute metadata.
        registry.register("com.torlanix.web.TradesHistoryWebFragment", TradesHistoryWebFragmentRoute)
    }
}
