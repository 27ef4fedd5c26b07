package nyrouter

import com.torlanix.nineyirouter.airport.RouteType

/**
 * One registered route, kept in Airport.routeMap under [path] (the route key): the destination
 * class name, what kind of screen it is, the interceptors that guard it and its animations.
 */
data class RouteInfo(
    val path: String,
    val className: String,
    val type: RouteType,
    val interceptors: List<String> = emptyList(),
    val enterAnim: Int = -1,
    val exitAnim: Int = -1,
)
