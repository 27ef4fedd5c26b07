package config

import app.config.AppConfig
import shop.ShopFeature

/** The shop's settings as the main page reads them. */
object NyConfigV2 {
    @JvmStatic
    val shopId: Int get() = AppConfig.shopId

    /** The enabled shop features (system property `torlanix.features`, comma-separated; default the coupons). */
    private val features: Set<ShopFeature>
        get() = System.getProperty("torlanix.features")?.split(',')?.mapNotNull { n ->
            ShopFeature.values().firstOrNull { it.name.equals(n.trim(), true) }
        }?.toSet() ?: setOf(ShopFeature.ECoupon, ShopFeature.Coupon)

    @JvmStatic
    fun isFeatureEnabled(feature: ShopFeature): Boolean = feature in features

    @JvmStatic
    fun isCouponEnabled(): Boolean = isFeatureEnabled(ShopFeature.Coupon)

    @JvmStatic
    fun isShopStatusViewEnabled(): Boolean = isFeatureEnabled(ShopFeature.ShopStatusView)

    @JvmStatic
    fun isNewTrackerEnabled(): Boolean = isFeatureEnabled(ShopFeature.NewTracker)

    /** The build's version (system property `torlanix.versionName`, as a newer build would run; default 1.0.0). */
    @JvmStatic
    fun getAppVersionName(): String = System.getProperty("torlanix.versionName") ?: "1.0.0"
}
