/*
 * Describes a route keyed by a fixed string, listing LoginInterceptor's class name as its sole
 * interceptor and MemberCardPrivacyPolicyArgs as its argument class.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MemberCardPrivacyPolicyArgs
import routing.Route as NavRoute
import kotlin.reflect.KClass

object MemberCardPrivacyPolicyRoute : NavRoute {
    override fun getKey(): String = "com.torlanix.base.router.args.MemberCardPrivacyPolicy"

    override fun getInterceptorNames(): List<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )

    override fun getArgsClass(): KClass<*> = MemberCardPrivacyPolicyArgs::class
}
