package action

import nyrouter.RouteInfo

/** Collects the routes a module of the app [packageName] registers. */
class ActionBuilder(val packageName: String) {
    val actions = mutableListOf<RouteInfo>()
}
