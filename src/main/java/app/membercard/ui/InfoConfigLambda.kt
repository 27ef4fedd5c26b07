/*
 * Single-instance function object that sets up a route by handing BindCardFragmentConfigurer to
 * its fragment call.
 */
package app.membercard.ui

import com.torlanix.nineyirouter.RouteInfo

enum class InfoConfigLambda : (RouteInfo) -> Unit {
    INSTANCE {
        override fun invoke(route: RouteInfo) {
            route.fragment(BindCardFragmentConfigurer)
        }
    };
}
