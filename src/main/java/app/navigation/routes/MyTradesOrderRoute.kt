/*
 * Metadata for the trades order route: LoginInterceptor gates it, and MyTradesOrderArgs is its
 * argument type under a fixed string key.
 */
package app.navigation.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesOrderArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object MyTradesOrderRoute : RouteMeta {
    // Requires a logged-in member before navigating
    override val interceptors: List<String>
        get() {
            // Each read returns a fresh list holding one interceptor class name.
            val list = ArrayList<String>()
            list.add(LoginInterceptor::class.java.name)
            return list
        }

    override val argsClass: KClass<*>
        get() = MyTradesOrderArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.MyTradesOrder"
}
