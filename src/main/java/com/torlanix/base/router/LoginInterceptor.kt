package com.torlanix.base.router

import android.content.Context
import app.routes.RouteFactory
import com.torlanix.nineyirouter.RouteMeta
import interceptor.Interceptor

/** Guards a member's screens: a logged-out member goes to login, which carries the route on. */
class LoginInterceptor : Interceptor {

    override fun intercept(route: RouteMeta, context: Context): RouteMeta =
        if (isLoggedIn()) route else RouteFactory.createLoginRedirectRoute(afterDestination = route)

    companion object {
        /** Whether the member is logged in: the login part's LoginChecker.isLoggedIn, set where it starts. */
        @JvmStatic
        var isLoggedIn: () -> Boolean = { false }
    }
}
