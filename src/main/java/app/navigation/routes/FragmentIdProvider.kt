/*
 * Configures a RouteInfo with a FragmentIdSetter that carries containerId, as
 * ContainerIdRouteConfigurer does.
 */
package app.navigation.routes

import com.torlanix.nineyirouter.RouteInfo

class FragmentIdProvider(
    val containerId: Int
) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.setFragment(FragmentIdSetter(containerId))
    }
}
