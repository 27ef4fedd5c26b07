/*
 * Route action that forwards a route, page path and name, a caller-supplied Bundle, and source and
 * target strings unchanged to RouteInfo arguments as LoginRedirectArgs.
 */
package app.routes

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteInfo

class RouteInfoAction(
    private val route: RouteMeta,
    private val pagePath: String,
    private val pageName: String,
    private val bundle: Bundle,
    private val source: String,
    private val target: String,
) : (RouteInfo) -> Unit {

    override fun invoke(withInfo: RouteInfo) {
        // Arguments are positional; order must match LoginRedirectArgs' parameters.
        withInfo.arguments(
            LoginRedirectArgs(
                route,
                pagePath,
                pageName,
                bundle,
                source,
                target,
            )
        )
    }
}
