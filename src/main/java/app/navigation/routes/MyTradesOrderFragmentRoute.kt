package app.navigation.routes

import com.torlanix.web.MyTradesOrderFragment
import routebuilder.RouteBuilder

object MyTradesOrderFragmentRoute : (RouteBuilder) -> Unit {
    /**
     * Registers MyTradesOrderRoute under the fragment's class name via the given builder.
     */
    override fun invoke(builder: RouteBuilder) {
        with(builder) {
            register(
                MyTradesOrderFragment::class.java.name,
                MyTradesOrderRoute,
            )
        }
    }
}
