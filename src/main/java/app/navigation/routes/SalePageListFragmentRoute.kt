/*
 * Declares a route with no interceptors whose arguments class is SalePageListFragmentArgs,
 * identified by a fixed key.
 */
package app.navigation.routes

import com.torlanix.base.router.args.SalePageListFragmentArgs
import routing.Route
import kotlin.reflect.KClass

object SalePageListFragmentRoute : Route {
    /**
     * Each call returns a new, empty list.
     */
    override fun getInterceptorNames(): List<String> = ArrayList()
    override fun getArgsClass(): KClass<*> = SalePageListFragmentArgs::class
    override fun getKey() = "com.torlanix.base.router.args.SalePageListFragment"
}
