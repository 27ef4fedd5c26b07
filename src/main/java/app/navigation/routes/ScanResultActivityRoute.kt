/*
 * Declares a route with no interceptors whose arguments class is ScanResultActivityArgs,
 * identified by a fixed key string.
 */
package app.navigation.routes

import com.torlanix.base.router.args.ScanResultActivityArgs
import routing.Route
import kotlin.reflect.KClass

object ScanResultActivityRoute : Route {
    override fun getInterceptorNames(): List<String> = ArrayList()
    override fun getArgsClass(): KClass<*> = ScanResultActivityArgs::class
    override fun getKey() = "com.torlanix.base.router.args.ScanResultActivity"
}
