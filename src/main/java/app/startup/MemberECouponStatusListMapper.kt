package app.startup

import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import io.reactivex.functions.Function

/** Passes on the member's copies of a coupon when the answer went through (API0001); any other code fails with its message. */
class MemberECouponStatusListMapper : Function<ECouponMemberECouponStatusList, ECouponMemberECouponStatusList> {
    override fun apply(list: ECouponMemberECouponStatusList): ECouponMemberECouponStatusList {
        if (list.ReturnCode != "API0001") throw IllegalStateException(list.Message ?: list.ReturnCode)
        return list
    }

    companion object {
        @JvmField
        val instance = MemberECouponStatusListMapper()
    }
}
