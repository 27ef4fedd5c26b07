package app.navigation.routes

import com.torlanix.web.TradesHistoryWebFragment
import routebuilder.RouteBuilder as RouteRegistry

object TradesHistoryWebRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Registers TradesHistoryWebFragment by class name against TradesHistoryWebFragmentRoute metadata.
        registry.register(TradesHistoryWebFragment::class.java.name, TradesHistoryWebFragmentRoute)
    }
}
