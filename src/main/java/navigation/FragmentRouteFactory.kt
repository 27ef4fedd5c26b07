package navigation

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import routing.routeOf

/** Builds the route of a screen key with its arguments already in a Bundle. */
object FragmentRouteFactory {
    fun create(key: String, bundle: Bundle?): RouteMeta = routeOf(key, bundle)
}
