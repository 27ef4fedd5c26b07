/*
 * Metadata for the pay promotion web route, which PayPromotionWebViewRegistration registers; it
 * has no interceptors and takes PayPromotionWebFragmentArgs.
 */
package app.navigation.routes

import com.torlanix.base.router.args.PayPromotionWebFragmentArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object PayPromotionWebRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = PayPromotionWebFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.PayPromotionWebFragment"
}
