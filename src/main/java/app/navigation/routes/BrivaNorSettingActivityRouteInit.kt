package app.navigation.routes

import com.torlanix.brivanor.BrivaNorSettingActivity
import routebuilder.RouteBuilder

/**
 * Binds the activity's class name to BrivaNorSettingActivityRoute.
 */
val BrivaNorSettingActivityRouteInit : RouteBuilder.() -> Unit = {
    route(BrivaNorSettingActivity::class.java.name, BrivaNorSettingActivityRoute)
}
