/*
 * Registers the coupon module's four screens with the router. Each key-to-activity pair becomes an
 * activity route that names the class by its full name, with an empty list and -1 for the last two
 * arguments.
 */
package com.torlanix.module.coupon.router

import com.torlanix.module.coupon.ui.LargePictureActivity
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.module.coupon.ui.point.CouponPointExchangeListActivity
import com.torlanix.module.coupon.ui.product.CouponProductActivity
import com.torlanix.nineyirouter.RouteNames
import com.torlanix.nineyirouter.airport.RouteType
import nyrouter.RouteInfo
import nyrouter.RouterConfig

/** The coupon module's routes: a coupon's detail, its products, its picture, the point exchange (route key to screen). */
class CouponRouter(val packageName: String) : RouterConfig {
    /**
     * A new list is built on every call. LargePictureActivity's key is its ID constant, which is
     * the class's own full name.
     */
    override fun getRoutes(): List<RouteInfo> = listOf(
        RouteNames.routingCouponDetailActivity to CouponDetailActivity::class.java,
        RouteNames.routingCouponProductActivity to CouponProductActivity::class.java,
        LargePictureActivity.ID to LargePictureActivity::class.java,
        CouponPointExchangeListActivity.ID to CouponPointExchangeListActivity::class.java,
    ).map { (key, screen) -> RouteInfo(key, screen.name, RouteType.ACTIVITY, emptyList(), -1, -1) }
}
