/*
 * Declares the route for MainActivityArgs: no interceptors, a fixed key string, and that arguments
 * class.
 */
package app.navigation.routes

import com.torlanix.base.router.args.MainActivityArgs
import routing.Route
import kotlin.reflect.KClass

object MainActivityRoute : Route {
    override fun getInterceptorNames(): List<String> = ArrayList()
    override fun getArgsClass(): KClass<*> = MainActivityArgs::class
    override fun getKey() = "com.torlanix.base.router.args.MainActivity"
}
