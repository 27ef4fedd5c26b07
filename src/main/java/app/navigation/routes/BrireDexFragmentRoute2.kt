package app.navigation.routes

import com.torlanix.web.BrireDexFragment
import routebuilder.RouteBuilder

object BrireDexFragmentRoute2 : (RouteBuilder) -> Unit {
    /**
     * Pairs BrireDexFragment's class name with BrireDexFragmentRoute; the name follows
     * class renames automatically.
     */
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                BrireDexFragment::class.java.name,
                BrireDexFragmentRoute,
            )
        }
    }
}
