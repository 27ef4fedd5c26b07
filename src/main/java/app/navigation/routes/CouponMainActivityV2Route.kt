/*
 * Describes a route with no interceptors that takes CouponMainActivityV2Arg and is identified by a
 * fixed string key that no class reference produces.
 */
package app.navigation.routes

import routing.Route
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import kotlin.reflect.KClass

object CouponMainActivityV2Route : Route {

    override fun getInterceptors(): List<String> {
        // A fresh empty list, so this route reports no interceptor names.
        return mutableListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return CouponMainActivityV2Arg::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.coupon.CouponMainActivityV2"
    }

}
