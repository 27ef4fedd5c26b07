/*
 * Describes a route with no interceptors that takes CouponOfflineUseActivityArgs; its key is a
 * literal string, so renaming the args class leaves the key unchanged.
 */
package app.navigation.routes

import routing.Route
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import kotlin.reflect.KClass

object CouponOfflineUseRoute : Route {

    override fun getInterceptors(): List<String> {
        return mutableListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return CouponOfflineUseActivityArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.module.coupon.router.CouponOfflineUse"
    }

}
