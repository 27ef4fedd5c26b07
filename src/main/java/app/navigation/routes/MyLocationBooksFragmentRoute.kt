/*
 * Describes a route keyed by a fixed string, with LoginInterceptor's class name as its one
 * interceptor and DefaultArgs, the NoArgs alias, as its argument class.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import routeargs.NoArgs as DefaultArgs
import routing.Route as NavRoute
import kotlin.reflect.KClass

object MyLocationBooksFragmentRoute : NavRoute {
    override fun getKey(): String = "com.torlanix.base.router.args.MyLocationBooksFragment"

    override fun getInterceptorNames(): List<String> = arrayListOf(
        LoginInterceptor::class.java.name
    )

    override fun getArgsClass(): KClass<*> = DefaultArgs::class
}
