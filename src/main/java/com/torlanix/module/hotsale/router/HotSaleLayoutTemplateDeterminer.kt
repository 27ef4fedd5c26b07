/*
 * Routes a layout template whose normalized target type is the weekly hot sale kind to the hot
 * sale ranking page.
 */
package com.torlanix.module.hotsale.router

import android.content.Context
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import layout.TargetType
import app.navigation.routes.hotSaleRanking
import app.routes.RouteFactory
import app.route.RouteHandler
import app.poller.KindNormalizer
import kotlin.reflect.KClass

object HotSaleLayoutTemplateDeterminer : RouteHandler<LayoutTemplateData>() {

    override fun matches(target: LayoutTemplateData): Boolean {
        // The raw target type is normalized against all TargetType values before it is compared
        // with HotSaleWeekly.
        val kind = KindNormalizer.normalize(target.targetInfo.targetType, TargetType.values())
        return kind == TargetType.HotSaleWeekly
    }

    override fun toRouteMeta(target: LayoutTemplateData, context: Context): RouteMeta {
        return RouteFactory.hotSaleRanking()
    }

    /**
     * Declares LayoutTemplateData as this handler's route type, matching its generic parameter.
     */
    override fun getRouteType(): KClass<*> = LayoutTemplateData::class

}
