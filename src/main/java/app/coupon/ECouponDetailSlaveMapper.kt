/*
 * Unwraps a coupon detail reply and tags the detail with the slave id given at construction. On
 * API0001 it writes SlaveId into the detail and returns it, or throws the default
 * GetCouponDetailException if the detail is missing. API0009 throws with reason EMPTY, API0002
 * throws carrying the server message, and every other code throws the default exception.
 */
package app.coupon

import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponIncludeDetail
import com.torlanix.module.coupon.service.GetCouponDetailException
import io.reactivex.functions.Function
import app.api.ApiReturnCode

class ECouponDetailSlaveMapper(private val mSlaveId: Long) :
    Function<ECouponIncludeDetail, ECouponDetail> {
    @Suppress("ThrowableNotThrown")
    @Throws(Exception::class)
    override fun apply(eCouponIncludeDetail: ECouponIncludeDetail): ECouponDetail {
        when (ApiReturnCode.from(eCouponIncludeDetail.ReturnCode)) {
            ApiReturnCode.API0001 -> {
                val detail = eCouponIncludeDetail.ECouponDetail
                    ?: throw GetCouponDetailException()
                detail.SlaveId = mSlaveId
                return detail
            }
            ApiReturnCode.API0009 -> {
                throw GetCouponDetailException(GetCouponDetailException.Reason.EMPTY)
            }
            ApiReturnCode.API0002 -> {
                throw GetCouponDetailException(eCouponIncludeDetail.Message)
            }
            else -> {
                throw GetCouponDetailException()
            }
        }
    }
}
