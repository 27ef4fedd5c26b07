/*
 * Describes a route keyed by a fixed string that lists LoginInterceptor's class name as its
 * interceptor and takes BrivaNorSettingActivityArgs. As a RouteAnimation, it also supplies enter
 * and exit animation resource ids.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.BrivaNorSettingActivityArgs
import res.R.anim as AnimResources
import routing.Route as NavRoute
import routing.RouteAnimation
import kotlin.reflect.KClass

object BrivaNorSettingActivityRoute : NavRoute, RouteAnimation {
    override fun getKey(): String = "com.torlanix.base.router.args.BrivaNorSettingActivity"

    /**
     * A new list is built on each call.
     */
    override fun getInterceptorNames(): List<String> = arrayListOf(
        LoginInterceptor::class.java.name,
    )

    override fun getArgsClass(): KClass<*> = BrivaNorSettingActivityArgs::class

    override fun getEnterAnim(): Int = AnimResources.none_anim

    override fun getExitAnim(): Int = AnimResources.enter_bottom
}
