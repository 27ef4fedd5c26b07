/*
 * Metadata for the O2O location list fragment route: no interceptors, O2OLocationListFragmentArgs
 * as the argument type, and a fixed string key.
 */
package app.navigation.routes

import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import routing.RouteMeta
import kotlin.reflect.KClass

object O2OLocationListRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = O2OLocationListFragmentArgs::class

    override val key: String
        get() = "com.torlanix.base.router.args.O2OLocationListFragment"
}
