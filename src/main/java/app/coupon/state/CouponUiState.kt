package app.coupon.state

import app.coupon.model.CouponErrorState
import app.coupon.model.CouponUsageType
import com.torlanix.data.model.ecoupon.v2.CouponType

/** What the coupon list shows the member once: nothing, a login need, a coupon to open, or a collect result. */
sealed class CouponUiState {
    object CouponEmpty : CouponUiState()
    /** A logged-out member tried to collect coupon [couponId]. */
    data class CouponLoadError(val couponId: Long) : CouponUiState()
    data class CouponRedeemed(val couponId: Long, val couponCodeId: Long, val couponType: CouponType, val status: CouponUsageType?) : CouponUiState()
    data class CouponLoaded(val errorState: CouponErrorState) : CouponUiState()
}
