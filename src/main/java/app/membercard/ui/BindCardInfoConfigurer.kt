/*
 * Route-info configurer that applies the bind-card fragment navigator settings to a route.
 */
package app.membercard.ui

import com.torlanix.nineyirouter.RouteInfo

object BindCardInfoConfigurer : (RouteInfo) -> Unit {
    override fun invoke(routeInfo: RouteInfo) {
        routeInfo.fragment(BindCardFragmentConfigurer)
    }
}
