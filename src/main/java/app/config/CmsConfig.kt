package app.config

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

/** Whether the shop's home is a CMS page, and the CMS preferences. */
class CmsConfig(application: Application, val isCmsEnabled: Boolean) {
    val sharedPreferences: SharedPreferences =
        application.getSharedPreferences("com.torlanix.cms", Context.MODE_PRIVATE)

    /** Whether the shop offers its coupons in the floating toolbox: the shop's coupon feature. */
    val isCouponEnabled: Boolean
        get() = config.NyConfigV2.isCouponEnabled()

    /** Whether members may buy with PoyaPay, as the CMS settings say. */
    val isPoyaPayBuyEnable: Boolean
        get() = sharedPreferences.getBoolean("com.torlanix.cms.preference.poayPayBuyToggle", false)

    /** Whether staff boards show their videos (the debug menu's staff-board video toggle). */
    val isIxroRixVideoEnable: Boolean
        get() = sharedPreferences.getBoolean("com.torlanix.cms.preference.ixroRixVideoToggle", false)

    /** The CMS preferences (the debug menu's CMS toggles). */
    val preferences: SharedPreferences get() = sharedPreferences

    companion object {
        @JvmField
        var instance: CmsConfig? = null

        @JvmStatic
        fun getInstance(): CmsConfig = instance!!
    }
}
