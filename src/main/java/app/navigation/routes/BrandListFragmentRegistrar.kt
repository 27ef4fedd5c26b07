/*
 * Registers BrandListRoute on the given builder, keyed by BrandListFragment's fully qualified Java
 * class name.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.productbrand.list.BrandListFragment

object BrandListFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = BrandListFragment::class.java.name
        builder.register(key, BrandListRoute)
    }
}
