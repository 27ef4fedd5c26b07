package app.navigation.routes

import routebuilder.RouteBuilder
import com.torlanix.web.MyLocationBooksFragment

object MyLocationBooksFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        // The key comes from MyLocationBooksFragment's qualified class name.
        val key = MyLocationBooksFragment::class.java.name
        builder.register(key, MyLocationBooksFragmentRoute)
    }
}
