package coupon

import android.content.Context
import app.navigation.routes.couponMainActivityV2
import app.routes.RouteFactory
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.base.router.args.coupon.CouponMainTabEnum
import com.torlanix.nineyirouter.RouteMeta

/** Builds the coupon main screen's route, opened on the given tab (its name under "tab"). */
class CouponRouteBuilder(private val context: Context) {
    fun getCouponListRoute(tab: CouponMainTabEnum): RouteMeta =
        RouteFactory.couponMainActivityV2(CouponMainActivityV2Arg())
            .withInfo { putExtras(android.os.Bundle().apply { putString("tab", tab.name) }) }
}
