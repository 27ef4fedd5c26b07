/*
 * Validates a collect-coupon reply inside an Rx chain. An API0001 reply passes through unchanged.
 * A null reply or any other code throws CollectCouponException with reason UNKNOWN and the server
 * message, which is null when the reply itself is null.
 */
package app.coupon

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.CollectCouponException
import app.api.ApiReturnCode
import io.reactivex.functions.Function

object CollectCouponResultChecker :
    Function<MemberCouponSetupReturnData?, MemberCouponSetupReturnData> {
    @Throws(Throwable::class)
    override fun apply(data: MemberCouponSetupReturnData?): MemberCouponSetupReturnData {
        return if (data == null || ApiReturnCode.API0001.toString() != data.returnCode) {
            throw CollectCouponException(CollectCouponException.Reason.UNKNOWN, data?.message)
        } else {
            data
        }
    }
}
