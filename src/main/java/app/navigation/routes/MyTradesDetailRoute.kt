/*
 * Route metadata for the trades detail target: a key ending in MyTradesDetail,
 * MyTradesDetailFragmentArgs for its arguments, and LoginInterceptor's class name as its one
 * interceptor.
 */
package app.navigation.routes

import routing.RouteMeta as RouteArgs
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import kotlin.reflect.KClass

internal object MyTradesDetailRoute : RouteArgs {

    override val key: String = "com.torlanix.base.router.args.MyTradesDetail"


    override val argsClass: KClass<*> = MyTradesDetailFragmentArgs::class


    /**
     * A fresh list is returned on each read, and its single entry is a class name string, not an
     * interceptor instance.
     */
    override val interceptors: List<String>
        get() {
            return ArrayList<String>().apply {
                this.add(LoginInterceptor::class.java.name)
            }
        }
}
