package app.coupon.helper

import android.content.Context
import analytics.Analytics
import coupon.filter.model.CouponFilterOption

/** Reports what the member does on the coupon list. */
class CouponDisplayHelper(private val context: Context) {
    fun logFilterSelection(option: CouponFilterOption) {
        Analytics.getInstance().trackEvent("coupon_list", "filter", option.name)
    }
}
