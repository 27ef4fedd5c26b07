/*
 * Stores a single debug switch for the coupon center in its own private preferences file. It reads
 * as false until it is set.
 */
package app.config

import android.content.Context

import preference.PreferenceProperty

class CouponCenterSettings(private val context: Context) {

    private val prefs by lazy {
        context.getSharedPreferences("com.torlanix.base.config.CouponCenterDebugSwitch", Context.MODE_PRIVATE)
    }

    var couponCenterDebugSetting by
        PreferenceProperty(prefs, "com.torlanix.base.config.CouponCenterDebugSwitch.isEnable", false)
}
