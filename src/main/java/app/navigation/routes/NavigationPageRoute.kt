/*
 * Metadata for the navigation page activity route, with no interceptors and no arguments; it also
 * supplies transition animations through RouteAnimation.
 */
package app.navigation.routes

import res.R
import routeargs.NoArgs as ActivityArgs
import routing.RouteAnimation
import routing.RouteMeta
import kotlin.reflect.KClass

object NavigationPageRoute : RouteMeta, RouteAnimation {
    /**
     * The enter animation is activity_enter_left and the exit animation is none_anim, both
     * resolved from res.R.
     */
    override val enterAnimation: Int
        get() = R.anim.activity_enter_left
    override val exitAnimation: Int
        get() = R.anim.none_anim

    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = ActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.NavigationPageActivity"
}
