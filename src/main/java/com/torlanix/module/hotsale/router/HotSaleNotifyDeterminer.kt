/*
 * Routes a notification whose TargetType field maps to the weekly hot sale kind to the hot sale
 * ranking page.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.navigation.routes.hotSaleRanking
import app.routes.RouteFactory
import layout.TargetType
import app.route.RouteHandler
import kotlin.reflect.KClass

object HotSaleNotifyDeterminer : RouteHandler<NotifyMessage>() {

    override fun matches(target: NotifyMessage): Boolean {
        // The notification's TargetType is mapped through TargetType, and only the
        // HotSaleWeekly kind matches.
        val kind = TargetType.from(target.TargetType)
        return kind == TargetType.HotSaleWeekly
    }

    override fun toRouteMeta(target: NotifyMessage, context: Context): RouteMeta {
        // The destination is fixed, so the message's content and the context do not affect the
        // route.
        return RouteFactory.hotSaleRanking()
    }

    /**
     * Declares NotifyMessage as this handler's route type, matching its generic parameter.
     */
    override fun getRouteType(): KClass<*> = NotifyMessage::class

}
