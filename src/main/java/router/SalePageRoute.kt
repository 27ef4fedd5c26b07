package router

import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.nineyirouter.RouteMeta

/** The product page of the sale page with this id. */
fun RouteFactory.toSalePage(salePageId: Int): RouteMeta = createNavigator(salePageId, null, false, null)
