/*
 * Route keys that screens are opened by, each the fully qualified name of an argument class.
 */
package com.torlanix.nineyirouter

/** Route keys of screens opened by name. */
object RouteNames {
    /**
     * NyRouter.build looks each key up in Airport.routeMap, and a key with no registered route
     * gives an UNKNOWN route, so every value must equal the key the navigation graph registers.
     */
    const val routingIxroRixDetailFragment = "com.torlanix.base.router.args.IxroRixDetailFragment"
    const val routingO2OStoreDetailFragment = "com.torlanix.base.router.args.O2OStoreDetailFragment"
    const val routingConsumeDetailFragment = "com.torlanix.base.router.args.ConsumeDetailFragment"
    const val routingActivityDetailActivity = "com.torlanix.base.router.args.ActivityDetailActivity"
    const val routingPromotionDetailFragment = "com.torlanix.base.router.args.PromotionDetailFragment"
    const val routingStorePromotionFragment = "com.torlanix.base.router.args.StorePromotionFragment"
    /**
     * The login screen's key; its arguments are read back by LoginMainActivityArgs.fromBundle.
     */
    const val routingLoginMainActivity = "com.torlanix.base.router.args.LoginMainActivity"
    const val routingLoginChecksumFragment = "com.torlanix.base.router.args.LoginChecksumFragment"
    const val routingShopCouponDetailActivity = "com.torlanix.base.router.args.ShopCouponDetailActivity"
    const val routingCouponDetailActivity = "com.torlanix.base.router.args.CouponDetailActivity"
    const val routingCouponSelectStoreWebViewFragment = "com.torlanix.base.router.args.CouponSelectStoreWebViewFragment"
    const val routingCouponProductActivity = "com.torlanix.base.router.args.CouponProductActivity"
    /**
     * Like the others, this key only resolves if a route was registered under exactly this string.
     */
    const val routingExternalDestination = "com.torlanix.base.router.args.ExternalDestination"
}
