package app.navigation.routes

import com.torlanix.product.ProductPageActivity
import routebuilder.RouteBuilder

object ProductPageActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(registry: RouteBuilder) {
        // Registered under the com.torlanix.product class name, which differs from
        // ProductPageRoute's key.
        registry.register(ProductPageActivity::class.java.name, ProductPageRoute)
    }
}
