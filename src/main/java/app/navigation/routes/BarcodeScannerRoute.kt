/*
 * Metadata for the barcode scanner route: one interceptor named by its class, NoArgs (imported as
 * ActivityArgs) as the argument type, and a fixed string key.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import routeargs.NoArgs as ActivityArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object BarcodeScannerRoute : RouteMeta {
    // Requires a logged-in member before navigating
    override val interceptors: List<String>
        get() {
            // A new list is built on every read, so callers never share one instance.
            val list = ArrayList<String>()
            list.add(LoginInterceptor::class.java.name)
            return list
        }

    override val argsClass: KClass<*>
        get() = ActivityArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.BarcodeScannerActivity"
}
