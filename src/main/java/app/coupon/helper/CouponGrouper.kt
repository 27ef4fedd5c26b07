/*
 * Turns a listed coupon into what the coupon list shows. groupTitle picks a group heading from the
 * coupon's type, and displayInfo builds the coupon's ticket data with one button that depends on
 * the member's status.
 */
package app.coupon.helper

import android.content.Context
import app.coupon.model.ButtonStyle
import app.coupon.model.CouponAction
import app.coupon.model.CouponButton
import app.coupon.model.CouponItem
import app.coupon.model.CouponTiming
import app.coupon.model.CouponUsageType
import app.config.AppConfig
import com.torlanix.data.model.ecoupon.v2.Coupon
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.entry.R.string as CouponStrings

/** Groups the listed coupons by kind and makes each one's ticket. */
class CouponGrouper(private val context: Context) {
    /**
     * Types other than gift, shipping and store, including a null type, all fall to the e-coupon
     * heading.
     */
    fun groupTitle(coupon: Coupon): String = context.getString(
        when (coupon.couponType) {
            CouponType.GIFT -> CouponStrings.coupon_group_gift
            CouponType.SHIPPING -> CouponStrings.coupon_group_shipping
            CouponType.Store -> CouponStrings.coupon_group_store
            else -> CouponStrings.coupon_group_ecoupon
        }
    )

    /** A collectable coupon ([status] Take) gets a Take button; any other shows it disabled. */
    fun displayInfo(coupon: Coupon, status: CouponUsageType?, sortOrder: Int): CouponItem {
        // Only Take enables the button; a null status, which CouponEntry gives once a coupon can't
        // be collected, shows it disabled.
        val canTake = status == CouponUsageType.Take
        val button = CouponButton(
            context.getString(if (canTake) CouponStrings.coupon_take else CouponStrings.coupon_not_available),
            if (canTake) ButtonStyle.Primary else ButtonStyle.Disable,
            CouponAction.Take
        )
        // A missing coupon id or end time becomes 0, the shop id comes from the app config, and
        // the timing always records Take as the stage.
        return CouponItem(
            couponId = coupon.couponId ?: 0L,
            shopId = AppConfig.getShopId().toLong(),
            timing = CouponTiming(coupon.usingEndDateTime?.timeLong ?: 0L, CouponUsageType.Take),
            buttons = listOf(button),
            isDisabled = !canTake,
            title = coupon.name.orEmpty()
        )
    }
}
