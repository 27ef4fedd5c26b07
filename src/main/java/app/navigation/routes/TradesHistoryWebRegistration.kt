package app.navigation.routes

import com.torlanix.web.TradesHistoryWebFragment
import routebuilder.RouteBuilder

object TradesHistoryWebRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        // Registers TradesHistoryWebFragment by class name against TradesHistoryWebFragmentRoute metadata.
        registry.register(TradesHistoryWebFragment::class.java.name, TradesHistoryWebFragmentRoute)
    }
}
