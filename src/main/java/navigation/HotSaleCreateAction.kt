package navigation

import action.ActionBuilder
import app.navigation.routes.HotSaleRankingActivityRoute2
import routebuilder.RouteBuilder

/** Registers the hot-sale ranking screen's route in the builder. */
object HotSaleCreateAction : (ActionBuilder) -> Unit {
    override fun invoke(builder: ActionBuilder) = HotSaleRankingActivityRoute2(RouteBuilder(null, builder.actions))
}
