package com.torlanix.nineyirouter

import android.content.Context
import androidx.annotation.StringRes
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.airport.RouteType
import nyrouter.RouterService
import router.ErrorMessage

/** The router: builds a RouteMeta for a route key from the routes registered in Airport. */
class NyRouter {

    fun createMeta(path: String): RouteMeta = build(path)

    fun newRouteMeta(path: String): RouteMeta = build(path)

    companion object {
        @JvmStatic
        var instance: NyRouter? = null

        /** Set once the route configs are loaded. */
        @JvmStatic
        var initialized = false

        @set:JvmName("setIsInitialized")
        var isInitialized: Boolean
            get() = initialized
            set(value) {
                initialized = value
            }

        /** Set once the context, services and global interceptors are in place. */
        var isInit = false
        var context: Context? = null
        lateinit var routerService: RouterService

        var logger: ErrorMessage.Logger
            get() = ErrorMessage.logger
            set(value) {
                ErrorMessage.logger = value
            }

        @JvmStatic
        fun build(path: String): RouteMeta {
            val route = Airport.routeMap[path]
                ?: return RouteMeta(path, null, RouteType.UNKNOWN, emptyList())
            return RouteMeta(path, route.className, route.type, route.interceptors, route.enterAnim, route.exitAnim)
        }

        @JvmStatic
        fun build(router: NyRouter, path: String): RouteMeta = router.createMeta(path)

        @JvmStatic
        fun build(@StringRes resId: Int): RouteMeta = build(context!!.getString(resId))
    }
}
