package com.torlanix.data.model.ecoupon.v2

/** The coupon API's answer: return code (API0001: success), message and its data. */
data class CouponApiResult<T>(val returnCode: String? = null, val message: String? = null, val data: T? = null)

/** One page of coupons. */
data class MemberCouponList(val list: List<MemberCoupon>? = null, val totalCount: Int = 0)

/** What the member's coupon list asks for. */
data class MemberCouponRequest(
    val pageIndex: Int,
    val pageSize: Int,
    val shopId: Int,
    val isShowLimit: Int,
    val couponType: String?,
    val memberCampaignId: Long,
    val channel: CouponChannel,
    val memberId: Long,
    val sort: CouponSort,
    val tagIds: List<Long>,
)
