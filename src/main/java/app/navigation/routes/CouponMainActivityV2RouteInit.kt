package app.navigation.routes

import com.torlanix.module.coupon.uiv2.CouponMainActivityV2
import routebuilder.RouteBuilder

/**
 * Binds the activity's class name to CouponMainActivityV2Route.
 */
val CouponMainActivityV2RouteInit : RouteBuilder.() -> Unit = {
    route(CouponMainActivityV2::class.java.name, CouponMainActivityV2Route)
}
