package com.torlanix.router

import app.navigation.builder.RouteCreator
import nyrouter.RouteInfo
import nyrouter.RouterConfig

/** The app module's routes: the table RouteRegistrar. */
class RouterAtlas(val packageName: String) : RouterConfig {
    override fun getRoutes(): List<RouteInfo> = RouteCreator().apply { table("app.navigation.routes.RouteRegistrar") }.routes
}
