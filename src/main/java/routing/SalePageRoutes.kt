package routing

import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.nineyirouter.RouteMeta

/** The product page of a hidden sale page, which is opened by its code rather than its id. */
fun createPhoneVerifyRoute(salePageCode: String): RouteMeta =
    RouteFactory.createNavigator(0, salePageCode, false, SalePageKindDef.Hidden.name)

/** The product page of a sale page, opened by its id. */
fun createCouponDetailRoute(salePageId: Int): RouteMeta =
    RouteFactory.createNavigator(salePageId, null, false, null)
