package app.navigation.routes

import com.torlanix.web.webStrategy.PxWebViewWithControlsFragment
import routebuilder.RouteBuilder

object PxWebViewWithControlsFragmentRoute : (RouteBuilder) -> Unit {
    /**
     * The registered route is PxWebWithControlFragmentRoute, spelled differently from this
     * fragment's class name.
     */
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                PxWebViewWithControlsFragment::class.java.name,
                PxWebWithControlFragmentRoute,
            )
        }
    }
}
