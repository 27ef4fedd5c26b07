/*
 * Declares a route that runs no interceptors, takes NoArgs and reports a fixed key string.
 */
package app.navigation.routes

import routeargs.NoArgs
import routing.Route
import kotlin.reflect.KClass

object BrireDexInstructionFragmentRoute : Route {
    override fun getInterceptorNames(): List<String> = ArrayList()
    override fun getArgsClass(): KClass<*> = NoArgs::class
    override fun getKey() = "com.torlanix.base.router.args.BrireDexInstructionFragment"
}
