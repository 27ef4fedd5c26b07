/*
 * Declares a route that takes RewardPointTabFragmentArgs under a fixed key and lists
 * LoginInterceptor as its one interceptor.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import routing.Route
import kotlin.reflect.KClass

object RewardPointTabFragmentRoute : Route {
    /**
     * A new one-element list is built per call, holding the interceptor's fully qualified class
     * name.
     */
    override fun getInterceptorNames(): List<String> = ArrayList<String>().apply {
        add(LoginInterceptor::class.java.name)
    }
    override fun getArgsClass(): KClass<*> = RewardPointTabFragmentArgs::class
    override fun getKey() = "com.torlanix.base.router.args.RewardPointTabFragment"
}
