/*
 * Declares a route that takes MemberCardManagerActivityArgs, reports a fixed key and lists
 * LoginInterceptor as its one interceptor.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import routing.Route
import kotlin.reflect.KClass

object MemberCardManagerActivityRoute : Route {
    /**
     * The interceptor is named by its fully qualified class name, not passed as an instance.
     */
    override fun getInterceptorNames(): List<String> = ArrayList<String>().apply {
        add(LoginInterceptor::class.java.name)
    }
    override fun getArgsClass(): KClass<*> = MemberCardManagerActivityArgs::class
    override fun getKey() = "com.torlanix.base.router.args.MemberCardManagerActivity"
}
