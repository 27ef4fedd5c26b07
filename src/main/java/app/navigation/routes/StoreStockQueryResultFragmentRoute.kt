/*
 * Describes a route keyed by a fixed string that takes StoreStockQueryResultFragmentArg and
 * returns an empty interceptor list, matching StoreStockQueryFragmentRoute.
 */
package app.navigation.routes

import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import routing.Route as NavRoute
import kotlin.reflect.KClass

object StoreStockQueryResultFragmentRoute : NavRoute {
    override fun getKey(): String = "com.torlanix.base.router.args.StoreStockQueryResultFragment"

    override fun getInterceptorNames(): List<String> = arrayListOf()

    override fun getArgsClass(): KClass<*> = StoreStockQueryResultFragmentArg::class
}
