/*
 * Metadata for the product page activity route: ProductPageActivityArgs as the argument type, no
 * interceptors, and its own transition animations.
 */
package app.navigation.routes

import com.torlanix.base.router.args.ProductPageActivityArgs
import res.R
import routing.RouteAnimation
import routing.RouteMeta
import kotlin.reflect.KClass

object ProductPageRoute : RouteMeta, RouteAnimation {
    /**
     * The route enters with enter_bottom and exits with none_anim, both from res.R.
     */
    override val enterAnimation: Int
        get() = R.anim.enter_bottom
    override val exitAnimation: Int
        get() = R.anim.none_anim

    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = ProductPageActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.ProductPageActivity"
}
