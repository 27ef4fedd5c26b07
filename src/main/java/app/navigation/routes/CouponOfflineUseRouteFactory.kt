/*
 * Builds the RouteMeta for the offline-coupon use route. It fails fast when NyRouter has not been
 * initialized, then gets or creates the single NyRouter kept in NyRouter.instance. Finally it asks
 * that router for route metadata under a fixed key and attaches the arguments as a bundle.
 */
package app.navigation.routes

import app.routes.RouteFactory
import com.torlanix.module.coupon.router.CouponOfflineUseActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.NyRouter

fun RouteFactory.createCouponOfflineUseRoute(args: CouponOfflineUseActivityArgs): RouteMeta {
    // init(context) must have run first; otherwise an InitException ends the call before any
    // router exists.
    if (!NyRouter.initialized) {
        throw InitException("NyRouter::Init::Invoke init(context) first!")
    }
    // Lazily creates the shared router instance
    val router = synchronized(NyRouter::class.java) {
        // The null check runs inside the lock, so callers that lock on the same class object
        // cannot each create their own instance.
        if (NyRouter.instance == null) {
            NyRouter.instance = NyRouter()
        }
        NyRouter.instance as NyRouter
    }
    val routeMeta = router.newRouteMeta("com.torlanix.module.coupon.router.CouponOfflineUse")
    routeMeta.setInfo { withBundle(args.toBundle()) }
    return routeMeta
}
