package app.navigation.routes

import app.navigation.builder.RouteCreator as RouteRegistry

/**
 * Registers only the two coupon route initializers, in this order.
 */
val RouteRegistrationBlock : RouteRegistry.() -> Unit = {
    register(CouponOfflineUseActivityRouteInit)
    register(CouponMainActivityV2RouteInit)
}
