package navigator

import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

/** Routes to a sale page's product page, built from the app's route factory. */
object PageNavigatorFactory {
    fun forSalePage(factory: RouteFactory, salePageId: Int): RouteMeta =
        factory.createNavigator(salePageId, null, false, null)
}
