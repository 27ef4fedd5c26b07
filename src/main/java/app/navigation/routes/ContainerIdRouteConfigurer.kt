/*
 * Configures a RouteInfo so that its fragment navigator receives the stored containerId.
 */
package app.navigation.routes

import com.torlanix.nineyirouter.RouteInfo

class ContainerIdRouteConfigurer(
    val containerId: Int
) : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.setFragment(FragmentContainerIdSetter(containerId))
    }
}
