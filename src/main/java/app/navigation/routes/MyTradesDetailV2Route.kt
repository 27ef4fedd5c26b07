/*
 * Uses the same argument type and interceptor as MyTradesDetailRoute but a distinct key ending in
 * MyTradesDetailV2, so two routes can be registered that share one args class.
 */
package app.navigation.routes

import routing.RouteMeta as RouteArgs
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass

internal object MyTradesDetailV2Route : RouteArgs {

    override val key: String = "com.torlanix.base.router.args.MyTradesDetailV2"


    override val argsClass: KClass<*> = MyTradesDetailFragmentArgs::class


    /**
     * Rebuilt on every read and holds only LoginInterceptor's JVM class name, so edits to a
     * returned list never reach later reads.
     */
    override val interceptors: List<String>
        get() {
            return ArrayList<String>().apply {
                this.add(LoginInterceptor::class.java.name)
            }
        }
}
