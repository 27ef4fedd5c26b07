/*
 * Metadata for the brand list fragment route: no interceptors, BrandListFragmentArg as the
 * argument type, and a fixed string key.
 */
package app.navigation.routes

import com.torlanix.base.router.args.brands.BrandListFragmentArg
import routing.RouteMeta
import kotlin.reflect.KClass

object BrandListRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = BrandListFragmentArg::class

    override val key: String
        get() = "com.torlanix.base.router.args.brands.BrandListFragment"
}
