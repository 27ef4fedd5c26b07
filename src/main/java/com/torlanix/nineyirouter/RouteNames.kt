package com.torlanix.nineyirouter

/** Route keys of screens opened by name. */
object RouteNames {
    const val routingLoginMainActivity = "com.torlanix.base.router.args.LoginMainActivity"
    const val routingLoginChecksumFragment = "com.torlanix.base.router.args.LoginChecksumFragment"
    const val routingShopCouponDetailActivity = "com.torlanix.base.router.args.ShopCouponDetailActivity"
    const val routingCouponDetailActivity = "com.torlanix.base.router.args.CouponDetailActivity"
    const val routingCouponSelectStoreWebViewFragment = "com.torlanix.base.router.args.CouponSelectStoreWebViewFragment"
    const val routingCouponProductActivity = "com.torlanix.base.router.args.CouponProductActivity"
    const val routingExternalDestination = "com.torlanix.base.router.args.ExternalDestination"
}
