package com.torlanix.data.model.brivanor

import java.math.BigDecimal

/** What the shop gives a member for binding the LINE account: the joining rewards (coupons). */
data class LineJoiningRewardInfo(
    val returnCode: String? = null,
    val message: String? = null,
    val data: LineJoiningRewardInfoData? = null
)

data class LineJoiningRewardInfoData(val lineReward: LineReward? = null)

data class LineReward(val joiningRewards: JoiningRewards? = null)

data class JoiningRewards(val rewards: List<LineRewardCoupon>? = null)

/** One joining coupon: its discount type (by price, by percent, gift, free shipping) and its value. */
data class LineRewardCoupon(val discountType: String? = null, val price: BigDecimal? = null, val percent: BigDecimal? = null)
