/*
 * Binds a literal class-name string to CouponMainActivityV2Route through the builder's route call.
 */
package app.navigation.routes

import routebuilder.RouteBuilder

val CouponMainActivityV2RouteInit : RouteBuilder.() -> Unit = {
    route("com.torlanix.module.coupon.uiv2.CouponMainActivityV2", CouponMainActivityV2Route)
}
