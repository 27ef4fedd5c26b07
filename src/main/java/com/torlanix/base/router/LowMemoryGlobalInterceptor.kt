package com.torlanix.base.router

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import interceptor.Interceptor

/** The global interceptor NyApp installs; it lets every route pass. */
class LowMemoryGlobalInterceptor : Interceptor {
    override fun intercept(route: RouteMeta, context: Context): RouteMeta = route
}
