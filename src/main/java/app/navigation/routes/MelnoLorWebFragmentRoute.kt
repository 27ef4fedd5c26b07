/*
 * Describes a route that lists LoginInterceptor by class name and takes MelnoLorWebFragmentArgs as
 * its arguments type.
 */
package app.navigation.routes

import routing.Route
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MelnoLorWebFragmentArgs
import kotlin.reflect.KClass

object MelnoLorWebFragmentRoute : Route {

    /**
     * A new single-entry list is built on each call, holding the interceptor's Java class name.
     */
    override fun getInterceptors(): List<String> {
        return mutableListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return MelnoLorWebFragmentArgs::class
    }

    /**
     * A literal key that does not depend on MelnoLorWebFragmentArgs' package.
     */
    override fun getKey(): String {
        return "com.torlanix.base.router.args.MelnoLorWebFragment"
    }

}
