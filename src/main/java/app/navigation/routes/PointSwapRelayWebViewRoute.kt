/*
 * Metadata for the point swap relay web view route: no interceptors, NoArgs (imported as
 * ActivityArgs) as the argument type, and a fixed key.
 */
package app.navigation.routes

import routeargs.NoArgs as ActivityArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object PointSwapRelayWebViewRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = ActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.PointSwapRelayWebView"
}
