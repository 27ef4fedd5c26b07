package com.torlanix.data.model.ecoupon

/** A member's copies of one coupon (collected, used): return code, message and the copies. */
data class ECouponMemberECouponStatusList(
    val ReturnCode: String? = null,
    val Message: String? = null,
    val Data: List<MemberECouponStatus> = emptyList()
) {
    /** One collected copy of the coupon ([SlaveId]) and whether it is used. */
    data class MemberECouponStatus(val SlaveId: Long = 0, val IsUsed: Boolean = false)
}
