/*
 * PromotionDetailRoute describes the promotion page's route: no interceptors, Bundle arguments,
 * and its key. PromotionDetailFragmentRouteInit, when run on a RouteBuilder, registers that
 * description under the fragment's class name.
 */
package com.torlanix.module.promotion.ui.v1

import android.os.Bundle
import routebuilder.RouteBuilder
import routing.RouteMeta
import kotlin.reflect.KClass

/** The promotion page; its Bundle holds "promotionId" and "isShoppingCart" (AppContextHolder.navigateToPromotion). */
object PromotionDetailRoute : RouteMeta {
    /**
     * Each read returns a new empty list.
     */
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = Bundle::class

    override val key: String
        get() = "com.torlanix.base.router.args.PromotionDetailFragment"
}

object PromotionDetailFragmentRouteInit : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PromotionDetailFragment::class.java.name, PromotionDetailRoute)
    }
}
