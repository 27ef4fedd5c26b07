package coupondialog

import com.torlanix.data.model.ecoupon.v2.CouponType
import model.CloseResult

/** The dialog the collected coupons show. */
sealed class CouponDialogState {
    /** Use coupon [couponId] (the member's copy [slaveId]) at the counter, with its use [code], at [closeResult]'s store if [isExchangeLocation]. */
    data class UseOfflineCoupon(
        val couponId: Long,
        val slaveId: Long,
        val couponType: CouponType,
        val code: String?,
        val isExchangeLocation: Boolean,
        val closeResult: CloseResult,
    ) : CouponDialogState()
}
