/*
 * Declares a route that lists LoginInterceptor by class name as its only interceptor, takes NoArgs
 * and reports a fixed key.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import routeargs.NoArgs
import routing.Route
import kotlin.reflect.KClass

object InviteCodeFragmentRoute : Route {
    /**
     * Each call builds a new one-element list.
     */
    override fun getInterceptorNames(): List<String> = ArrayList<String>().apply {
        add(LoginInterceptor::class.java.name)
    }
    override fun getArgsClass(): KClass<*> = NoArgs::class
    override fun getKey() = "com.torlanix.base.router.args.InviteCodeFragment"
}
