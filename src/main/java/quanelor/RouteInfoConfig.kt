/*
 * Route callback that applies the verify-code fragment navigation settings to a route.
 */
package quanelor

import com.torlanix.nineyirouter.RouteInfo

object RouteInfoConfig : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.apply {
            fragment(VerifyCodeFragmentConfig)
        }
    }
}
