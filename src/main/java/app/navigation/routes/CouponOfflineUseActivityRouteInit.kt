/*
 * Binds the activity's fully qualified class name to CouponOfflineUseRoute, so moving or renaming
 * the class changes the string bound.
 */
package app.navigation.routes

import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import routebuilder.RouteBuilder

val CouponOfflineUseActivityRouteInit : RouteBuilder.() -> Unit = {
    route(CouponOfflineUseActivity::class.java.name, CouponOfflineUseRoute)
}
