package app.navigation.routes

import com.torlanix.product.ProductPageActivity
import routebuilder.RouteBuilder as RouteRegistry

object ProductPageActivityRegistration : (RouteRegistry) -> Unit {
    override fun invoke(registry: RouteRegistry) {
        // Registered under the com.torlanix.product class name, which differs from
        // ProductPageRoute's key.
        registry.register(ProductPageActivity::class.java.name, ProductPageRoute)
    }
}
