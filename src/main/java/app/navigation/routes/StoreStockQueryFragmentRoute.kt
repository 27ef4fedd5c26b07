/*
 * Describes a route keyed by a fixed string that takes StoreStockQueryFragmentArg. Its interceptor
 * list is empty, so LoginInterceptor is not named here.
 */
package app.navigation.routes

import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import routing.Route as NavRoute
import kotlin.reflect.KClass

object StoreStockQueryFragmentRoute : NavRoute {
    override fun getKey(): String = "com.torlanix.base.router.args.StoreStockQueryFragment"

    override fun getInterceptorNames(): List<String> = arrayListOf()

    override fun getArgsClass(): KClass<*> = StoreStockQueryFragmentArg::class
}
