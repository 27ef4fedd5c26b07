/*
 * Registers PxSalePageListMainFragmentRoute on the builder, keyed by PxSalePageListMainFragment's
 * fully qualified Java class name taken from the class reference.
 */
package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.px.salepagelist.PxSalePageListMainFragment

object PxSalePageListMainFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        val key = PxSalePageListMainFragment::class.java.name
        builder.register(key, PxSalePageListMainFragmentRoute)
    }
}
