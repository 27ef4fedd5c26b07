/*
 * Route metadata for the virtual product target: a fixed key, VirtualProductArgs for its
 * arguments, and LoginInterceptor's JVM class name as the only interceptor.
 */
package app.navigation.routes

import routing.RouteMeta as RouteArgs
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import kotlin.reflect.KClass

internal object VirtualProductRoute : RouteArgs {

    override val key: String = "com.torlanix.base.router.args.virtualproduct.VirtualProduct"


    override val argsClass: KClass<*> = VirtualProductArgs::class


    /**
     * Each read returns a newly built one-element list, so editing it does not change what later
     * reads return.
     */
    override val interceptors: List<String>
        get() {
            return ArrayList<String>().apply {
                this.add(LoginInterceptor::class.java.name)
            }
        }
}
