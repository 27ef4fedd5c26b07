/*
 * Describes a route that lists LoginInterceptor and takes MemberCardFragmentArgs under a fixed key
 * string; BrireDexFragmentRoute and the other member card routes share that args class.
 */
package app.navigation.routes

import app.navigation.args.MemberCardFragmentArgs
import routing.Route
import com.torlanix.base.router.LoginInterceptor
import kotlin.reflect.KClass

object ForgetMemberCardFragmentRoute : Route {

    override fun getInterceptors(): List<String> {
        return mutableListOf(LoginInterceptor::class.java.name)
    }

    override fun getArgsClass(): KClass<*> {
        return MemberCardFragmentArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.ForgetMemberCardFragment"
    }

}
