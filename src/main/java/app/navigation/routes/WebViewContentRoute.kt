/*
 * Metadata for the WebViewContentActivity route: WebActivityArgs as the argument type and no
 * interceptors, with a key that equals the activity's class name.
 */
package app.navigation.routes

import com.torlanix.base.router.args.WebActivityArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object WebViewContentRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = WebActivityArgs::class

    override val key: String
        get() = "com.torlanix.web.WebViewContentActivity"
}
