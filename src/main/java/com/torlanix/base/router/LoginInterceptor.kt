package com.torlanix.base.router

import android.content.Context
import app.routes.RouteFactory
import com.torlanix.nineyirouter.RouteMeta
import interceptor.InterceptInfo
import interceptor.Interceptor

/** Guards a member's screens: a logged-out member goes to login, which carries the route on. */
class LoginInterceptor : Interceptor {

    override fun intercept(route: RouteMeta, context: Context): RouteMeta? {
        val info = route.interceptInfos[LoginInterceptor::class.java.name] ?: InterceptInfo()
        if (isLoggedIn() || !info.rule.predicate(route)) return route
        val login = RouteFactory.createLoginRedirectRoute(afterDestination = info.transformer?.invoke(route) ?: route)
        val action = info.action ?: return login
        action(login)
        return null
    }

    companion object {
        /** Whether the member is logged in: the login part's LoginChecker.isLoggedIn. */
        @JvmStatic
        var isLoggedIn: () -> Boolean = { security.LoginChecker.isLoggedIn() }
    }
}
