package formatter

import android.content.Context
import com.torlanix.data.model.ecoupon.ECouponDetail
import price.PriceFormatHelper
import coupon.entry.R.string as CouponStrings

/** A coupon's texts as its detail page shows them. */
class CouponTextFormatter(val context: Context) {
    /** Its use limitation: the order amount it needs, or none. */
    fun describe(coupon: ECouponDetail?): String {
        val minPrice = coupon?.eCouponUsingMinPrice ?: return context.getString(CouponStrings.coupon_detail_no_limit)
        return context.getString(CouponStrings.coupon_detail_min_price, PriceFormatHelper.currencySymbol() + PriceFormatHelper.format(minPrice))
    }
}
