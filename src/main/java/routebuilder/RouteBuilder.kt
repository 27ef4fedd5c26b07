package routebuilder

import android.app.Activity
import androidx.fragment.app.Fragment
import com.torlanix.nineyirouter.airport.RouteType
import nyrouter.RouteInfo
import routing.Route
import routing.RouteAnimation
import routing.RouteMeta

/**
 * The receiver of a screen's registration: binds the destination class name to its route. The
 * type comes from the table (activity/fragment), or from the class when the table gives none.
 */
class RouteBuilder(private val type: RouteType?, private val routes: MutableList<RouteInfo>) {

    fun register(className: String, route: RouteMeta) = put(className, route.key, route.interceptors, route)

    fun register(className: String, route: Route) = put(className, route.getKey(), route.getInterceptorNames(), route)

    fun add(className: String, route: RouteMeta) = register(className, route)

    fun add(className: String, route: Route) = register(className, route)

    fun route(className: String, route: RouteMeta) = register(className, route)

    fun route(className: String, route: Route) = register(className, route)

    private fun put(className: String, key: String, interceptors: List<String>, route: Any) {
        val animation = route as? RouteAnimation
        routes.add(RouteInfo(key, className, type ?: typeOf(className), interceptors,
            animation?.enterAnimation ?: -1, animation?.exitAnimation ?: -1))
    }

    /** A screen not in the build yet keeps its route, of unknown type until it is. */
    private fun typeOf(className: String): RouteType {
        val destination = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return RouteType.UNKNOWN
        }
        return when {
            Activity::class.java.isAssignableFrom(destination) -> RouteType.ACTIVITY
            Fragment::class.java.isAssignableFrom(destination) -> RouteType.FRAGMENT
            else -> RouteType.UNKNOWN
        }
    }
}
