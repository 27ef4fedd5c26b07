/*
 * Describes a route keyed by a fixed string, with LoginInterceptor's class name as its only
 * interceptor and StampPointPageWebFragmentArg as its argument class.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.StampPointPageWebFragmentArg
import routing.Route as NavRoute
import kotlin.reflect.KClass

object StampPointPageWebFragmentRoute : NavRoute {
    override fun getKey(): String = "com.torlanix.base.router.args.StampPointPageWebFragment"

    /**
     * Built anew on each call.
     */
    override fun getInterceptorNames(): List<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )

    override fun getArgsClass(): KClass<*> = StampPointPageWebFragmentArg::class
}
