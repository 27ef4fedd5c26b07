package com.torlanix.module.coupon.service

import app.config.CouponType2
import com.torlanix.module.coupon.model.Coupon2
import java.math.BigDecimal
import java.util.Date

/** The coupon module's shared state, handed to its repositories and presenters. */
class CouponManager {

    /**
     * What a member can do with a point-exchange coupon on [today]: outside its exchange period
     * it is before or after the collect time, then sold out without stock, then short of points
     * when [balance] (none counts as 0) is below [pointCost], else exchangeable.
     */
    fun getExchangeStatus(
        startTime: Long,
        endTime: Long,
        hasStock: Boolean,
        pointCost: Long,
        balance: BigDecimal?,
        today: Date
    ): Coupon2.Status = when {
        today.time < startTime -> Coupon2.Status.BEFORE_COLLECT_TIME
        today.time > endTime -> Coupon2.Status.AFTER_COLLECT_TIME
        !hasStock -> Coupon2.Status.SOLD_OUT
        (balance ?: BigDecimal.ZERO) < BigDecimal.valueOf(pointCost) -> Coupon2.Status.POINT_NOT_ENOUGH
        else -> Coupon2.Status.EXCHANGEABLE
    }

    companion object {
        /** The e-coupon kinds the coupon screens handle: e-coupons, gift and shipping coupons. */
        @JvmStatic
        fun isSupportedType(typeDef: String?): Boolean =
            CouponType2.from(typeDef).let { it != null && it != CouponType2.All }
    }
}
