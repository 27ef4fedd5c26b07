/*
 * Describes a route keyed by a fixed string that takes MemberCardFragmentArgs and lists
 * LoginInterceptor, by class name, as its only interceptor.
 */
package app.navigation.routes

import app.navigation.args.MemberCardFragmentArgs
import routing.Route
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object BrireDexFragmentRoute : Route {

    /**
     * A new list is built on every call.
     */
    override fun getInterceptors(): List<String> {
        return mutableListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return MemberCardFragmentArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.BrireDexFragment"
    }

}
