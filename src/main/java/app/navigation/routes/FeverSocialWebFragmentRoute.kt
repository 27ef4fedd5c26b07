/*
 * Describes a route keyed by a fixed string that takes FeverSocialWebFragmentArgs and lists
 * LoginInterceptor, by its Java class name, as the one interceptor.
 */
package app.navigation.routes

import routing.Route
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import kotlin.reflect.KClass

object FeverSocialWebFragmentRoute : Route {

    /**
     * The interceptor is given as a class-name string, in a list built anew on each call.
     */
    override fun getInterceptors(): List<String> {
        return mutableListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return FeverSocialWebFragmentArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.FeverSocialWebFragment"
    }

}
