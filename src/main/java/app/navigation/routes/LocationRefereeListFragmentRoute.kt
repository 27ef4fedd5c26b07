/*
 * Declares a route with no interceptors whose arguments class is LocationRefereeListFragmentArgs,
 * under a fixed key string.
 */
package app.navigation.routes

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import routing.Route
import kotlin.reflect.KClass

object LocationRefereeListFragmentRoute : Route {
    /**
     * Each call returns a new, empty list.
     */
    override fun getInterceptorNames(): List<String> = ArrayList()
    override fun getArgsClass(): KClass<*> = LocationRefereeListFragmentArgs::class
    override fun getKey() = "com.torlanix.base.router.args.LocationRefereeListFragment"
}
