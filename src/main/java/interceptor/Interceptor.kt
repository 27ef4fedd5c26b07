package interceptor

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta

/**
 * Runs before a route is navigated: returns the route to open instead (the same one to let it
 * pass, another one to divert) or null to stop.
 */
interface Interceptor {
    fun intercept(route: RouteMeta, context: Context): RouteMeta?
}
