/*
 * Describes a route keyed by a fixed string, listing LoginInterceptor's class name as its only
 * interceptor and using DefaultArgs, an alias of NoArgs, for arguments.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import routeargs.NoArgs as DefaultArgs
import routing.Route as NavRoute
import kotlin.reflect.KClass

object ShoppingGuideFragmentRoute : NavRoute {
    override fun getKey(): String = "com.torlanix.base.router.args.ShoppingGuideFragment"

    override fun getInterceptorNames(): List<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )

    override fun getArgsClass(): KClass<*> = DefaultArgs::class
}
