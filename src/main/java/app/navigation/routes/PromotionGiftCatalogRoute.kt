/*
 * Describes a route with no interceptors that takes PromotionGiftCatalogArg;
 * PromotionGiftCatalogBundleLambda turns that arg into the route's bundle.
 */
package app.navigation.routes

import routing.Route
import com.torlanix.base.router.args.PromotionGiftCatalogArg
import kotlin.reflect.KClass

object PromotionGiftCatalogRoute : Route {

    override fun getInterceptors(): List<String> {
        return mutableListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return PromotionGiftCatalogArg::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
    }

}
