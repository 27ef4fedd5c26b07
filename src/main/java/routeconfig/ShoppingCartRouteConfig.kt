package routeconfig

import android.content.Intent
import com.torlanix.nineyirouter.RouteMeta

/** The web cart's route as a page that closes after it opens the cart sets it: the cart comes to the top, over the pages it closes. */
object ShoppingCartRouteConfig : (RouteMeta) -> Unit {
    override fun invoke(route: RouteMeta) {
        route.withIntent { it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP) }
    }
}
