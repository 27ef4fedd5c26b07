/*
 * Describes a route that lists LoginInterceptor by class name and takes PxWebFragmentArgs, under a
 * fixed key string whose last segment differs from the args class name.
 */
package app.navigation.routes

import routing.Route
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.PxWebFragmentArgs
import kotlin.reflect.KClass

object PxWebWithControlFragmentRoute : Route {

    override fun getInterceptors(): List<String> {
        return mutableListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return PxWebFragmentArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.PxWebWithControlFragment"
    }

}
