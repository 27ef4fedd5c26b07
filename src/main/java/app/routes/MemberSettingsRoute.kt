package app.routes

import app.navigation.routes.BrivaNorSettingActivityRoute
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import routing.Route

/** The member settings page a new member fills in after the login: the member zone's settings screen. */
val MemberSettingsRoute: Route = BrivaNorSettingActivityRoute

/** The router's navigation to this route's screen. */
fun Route.toNavigation(): RouteMeta = NyRouter.build(getKey())
