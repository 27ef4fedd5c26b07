/*
 * Describes a route keyed by a fixed string, with LoginInterceptor's class name as its single
 * interceptor and DefaultArgs as its argument class.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import routeargs.NoArgs as DefaultArgs
import routing.Route as NavRoute
import kotlin.reflect.KClass

object BrivaNorFragmentEntryV3Route : NavRoute {
    /**
     * A plain literal, so renaming a class does not update it.
     */
    override fun getKey(): String = "com.torlanix.base.router.args.BrivaNorFragmentEntryV3"

    /**
     * LoginInterceptor plus DefaultArgs, the same setup as JaltaDexRoute and
     * ShoppingGuideFragmentRoute.
     */
    override fun getInterceptorNames(): List<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )

    override fun getArgsClass(): KClass<*> = DefaultArgs::class
}
