/*
 * Exposes page as AppConfig's shop id and pageSize as its store id, both read fresh on each
 * access.
 */
package app.coupon

import app.config.AppConfig

object CouponSettings {
    val page: Int
        get() = AppConfig.getShopId()
    val pageSize: Int
        get() = AppConfig.getStoreId()
}
