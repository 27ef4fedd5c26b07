package app.navigation.routes

import app.navigation.builder.RouteScope
import com.torlanix.web.AddressBooksWebViewFragment

internal object AddressBooksWebViewRoute : (RouteScope) -> Unit {
    override operator fun invoke(
        `$this$nyfragment`: RouteScope,
    ) {

        // The fragment is registered against AddressBookWebRoute (singular), which lists
        // LoginInterceptor.
        `$this$nyfragment`.add(
            AddressBooksWebViewFragment::class.java.name,
            AddressBookWebRoute,
        )
    }
}
