/*
 * Declares a route with no interceptors and no arguments (NoArgs), identified by a fixed key
 * string.
 */
package app.navigation.routes

import routeargs.NoArgs
import routing.Route
import kotlin.reflect.KClass

object HotSaleRankingActivityRoute : Route {
    override fun getInterceptorNames(): List<String> = ArrayList()
    override fun getArgsClass(): KClass<*> = NoArgs::class
    override fun getKey() = "com.torlanix.base.router.args.HotSaleRankingActivity"
}
