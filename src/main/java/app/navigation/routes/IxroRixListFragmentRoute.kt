/*
 * Describes a route keyed by a fixed string, with IxroRixListFragmentArgs as its argument class.
 */
package app.navigation.routes

import com.torlanix.base.router.args.IxroRixListFragmentArgs
import routing.Route as NavRoute
import kotlin.reflect.KClass

object IxroRixListFragmentRoute : NavRoute {
    override fun getKey(): String = "com.torlanix.base.router.args.IxroRixListFragment"

    /**
     * Empty: no interceptor names are listed for this route.
     */
    override fun getInterceptorNames(): List<String> = arrayListOf()

    override fun getArgsClass(): KClass<*> = IxroRixListFragmentArgs::class
}
