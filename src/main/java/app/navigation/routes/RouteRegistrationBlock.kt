/*
 * Registers two route initializers with a RouteCreator, the coupon offline-use one first and then
 * the coupon main V2 one.
 */
package app.navigation.routes

import app.navigation.builder.RouteCreator

val RouteRegistrationBlock : RouteCreator.() -> Unit = {
    register(CouponOfflineUseActivityRouteInit)
    register(CouponMainActivityV2RouteInit)
}
