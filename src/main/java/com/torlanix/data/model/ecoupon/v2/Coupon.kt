package com.torlanix.data.model.ecoupon.v2

import com.torlanix.data.model.gson.TorlanixDate

/** A coupon of the shop as the coupon API lists it. */
data class Coupon(
    val couponId: Long? = null,
    val name: String? = null,
    val couponType: CouponType? = null,
    val channel: CouponChannel? = null,
    val actType: CouponActType? = null,
    val durationType: CouponDurationType? = null,
    /** Below 100: listed first. */
    val sort: Int? = null,
    /** The member tiers that may collect it; none: every member. */
    val memberTierList: List<CouponMemberTier>? = null,
    val usingStartDateTime: TorlanixDate? = null,
    val usingEndDateTime: TorlanixDate? = null,
)

/** A member tier (CRM card) a coupon is meant for. */
data class CouponMemberTier(val id: Long = 0)

/** How a coupon is handed out: collected by the member, or given on the first download of the app. */
enum class CouponActType { Collect, FirstDownload }

/** Whether a coupon's using period is fixed, or counted from when the member collects it. */
enum class CouponDurationType { Fixed, Relative }

/** One page of the shop's coupons. */
data class CouponList(val list: List<Coupon>? = null, val totalCount: Int = 0)
