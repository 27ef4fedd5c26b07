package app.coupon.model

import com.torlanix.data.model.ecoupon.v2.Coupon
import com.torlanix.data.model.ecoupon.v2.CouponType

/** A listed coupon with what the member may do with it: collect it ([isAvailable]) if in its tiers ([isInMemberTier]). */
data class CouponEntry(val coupon: Coupon, val isInMemberTier: Boolean, val isAvailable: Boolean) {
    /** Take while the member can collect it; null once it can't be collected. */
    val status: CouponUsageType? get() = if (isAvailable && isInMemberTier) CouponUsageType.Take else null
    val sortOrder: Int get() = coupon.sort ?: Int.MAX_VALUE
}

/** A row of the coupon list: its group's title and its ticket. */
data class CouponListItem(val group: String, val coupon: CouponItem)

/** What collecting a coupon came to, as the list tells the member. */
sealed class CouponErrorState {
    /** Collected: the coupon and the member's copy ([couponCodeId]), usable from [startTime]. */
    data class CouponGiftInfo(val message: String, val couponType: CouponType?, val couponId: Long, val couponCodeId: Long, val startTime: Long) :
        CouponErrorState()
    data class CouponErrorMessage(val message: String) : CouponErrorState()
    /** Outside the first-download coupon's collecting period. */
    data class CouponTimeRange(val firstDownloadDateTime: Long, val startDateTime: Long, val endDateTime: Long) : CouponErrorState()
    /** The first-download coupon was taken before. */
    data class CouponTakenRange(val firstDownloadDateTime: Long, val takenDateTime: Long) : CouponErrorState()
}

/** The result of collecting a coupon, with the using period of the member's copy. */
data class CouponListResult(
    val errorState: CouponErrorState,
    val couponId: Long,
    val eCouponSlaveId: Long,
    val usingStartDateTime: Long,
    val usingEndDateTime: Long,
)
