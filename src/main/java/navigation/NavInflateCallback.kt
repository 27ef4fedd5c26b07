package navigation

import com.torlanix.nineyirouter.airport.Airport
import nyrouter.RouteInfo

/** Puts each destination of an inflated navigation graph into the route map. */
object NavInflateCallback : (RouteInfo) -> Unit {
    override fun invoke(route: RouteInfo) {
        (Airport.routeMap as HashMap<String, RouteInfo>)[route.path] = route
    }
}
