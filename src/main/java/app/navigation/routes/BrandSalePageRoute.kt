/*
 * Metadata for the brand sale page activity route: no interceptors, BrandSalePageArg as the
 * argument type, and a fixed string key.
 */
package app.navigation.routes

import com.torlanix.base.router.args.brands.BrandSalePageArg
import routing.RouteMeta
import kotlin.reflect.KClass

object BrandSalePageRoute : RouteMeta {
    override val interceptors: List<String>
        get() = ArrayList()

    override val argsClass: KClass<*>
        get() = BrandSalePageArg::class

    override val key: String
        get() = "com.torlanix.base.router.args.brands.BrandSalePageActivity"
}
