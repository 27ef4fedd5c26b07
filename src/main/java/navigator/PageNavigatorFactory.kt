package navigator

import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

/** Routes to a sale page's product page, built from the app's route factory. */
object PageNavigatorFactory {
    fun forSalePage(factory: RouteFactory, salePageId: Int): RouteMeta =
        factory.createNavigator(salePageId, null, false, null)

    fun buildRoute(factory: RouteFactory, salePageId: Int): RouteMeta = forSalePage(factory, salePageId)

    /** [defaultMask] says which arguments take their defaults; the code and kind always do here. */
    fun buildRouteWithOptions(factory: RouteFactory, salePageId: Int, fromShoppingCart: Boolean, defaultMask: Int): RouteMeta =
        factory.createNavigator(salePageId, null, fromShoppingCart, null)
}
