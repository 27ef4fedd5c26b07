/*
 * Applies ClearTopFlagSetter to a route's activity settings, giving clear-top navigation.
 */
package app.debugmenu

import com.torlanix.nineyirouter.RouteInfo

internal object ClearTopInfoSetter : (RouteInfo) -> Unit {
    override fun invoke(p1: RouteInfo) {
        p1.activity(ClearTopFlagSetter)
    }
}
