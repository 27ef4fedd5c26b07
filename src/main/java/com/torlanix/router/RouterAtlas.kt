package com.torlanix.router

import app.navigation.builder.RouteCreator
import app.route.RouteHandler
import app.salepage.SalePageUrlDeterminer
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorPayUrlDeterminer
import nyrouter.RouteInfo
import nyrouter.RouterConfig

/** The app module's routes: the table RouteRegistrar; its links: the sale pages' and the quick checkout's payment page. */
class RouterAtlas(val packageName: String) : RouterConfig {
    override fun getRoutes(): List<RouteInfo> = RouteCreator().apply { table("app.navigation.routes.RouteRegistrar") }.routes

    override fun getMatchers(): List<RouteHandler<*>> = listOf(SalePageUrlDeterminer, MelnoLorPayUrlDeterminer)
}
