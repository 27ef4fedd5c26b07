/*
 * Registers BrandSalePageRoute on the builder under BrandSalePageListActivity's Java class name,
 * so renaming or moving that class changes the key.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.productbrand.category.BrandSalePageListActivity

object BrandSalePageListActivityRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = BrandSalePageListActivity::class.java.name
        builder.register(key, BrandSalePageRoute)
    }
}
