/*
 * Supplies the hot sale module's router actions and its four route handlers, each of which sends
 * its matching input to the hot sale ranking page.
 */
package com.torlanix.module.hotsale.router

import action.ActionBuilder
import navigation.HotSaleCreateAction
import nyrouter.RouteInfo
import provider.RouteProvider
import app.route.RouteHandler

class HotSaleRouteProvider(val packageName: String) : RouteProvider() {

    override fun getActions(): List<RouteInfo> {
        // HotSaleCreateAction is applied to a builder created with packageName, and the actions
        // the builder has collected are returned.
        return ActionBuilder(packageName)
            .apply { HotSaleCreateAction.invoke(this) }
            .actions
    }

    override fun getRouteHandlers(): List<RouteHandler<*>> {
        return mutableListOf<RouteHandler<*>>().apply {
            addAll(listOf(HotSaleUrlDeterminer, HotSaleRefUrlDeterminer))
            add(HotSaleNotifyDeterminer)
            add(HotSaleLayoutTemplateDeterminer)
        }
    }

}
