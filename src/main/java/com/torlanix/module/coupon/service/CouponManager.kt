package com.torlanix.module.coupon.service

import app.config.CouponType2
import app.ecoupon.ECouponUtils
import com.torlanix.data.model.ecoupon.ECouponDetail
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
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

    /**
     * The coupon of [detail] as the member holds it ([statusList], the member's copies) on [today]:
     * collected while a copy is held, else before or after its period, else collectable.
     * [fromSource] is the page it was opened from; a given [crmShopMemberCardName] or
     * [exchangeLocationId] takes the place of the detail's.
     */
    fun buildCoupon(
        detail: ECouponDetail,
        statusList: ECouponMemberECouponStatusList,
        today: Date,
        fromSource: String?,
        crmShopMemberCardName: String?,
        exchangeLocationId: Int?
    ): Coupon2 = Coupon2.Builder().apply {
        id = detail.Id
        typeDef = detail.typeDef
        discountTypeDef = detail.discountTypeDef
        type = ECouponUtils.fromDiscountTypeDef(detail.typeDef)
        discountPrice = detail.discountPrice
        usingStartDateTime = detail.usingStartDateTime
        usingEndDateTime = detail.usingEndDateTime
        startDateTime = detail.usingStartDateTime
        endDateTime = detail.usingEndDateTime
        isOffline = detail.isOffline
        isOnline = !detail.isOffline
        eCouponUsingMinPrice = detail.eCouponUsingMinPrice
        hasECouponUsingMinPrice = detail.eCouponUsingMinPrice != null
        ticketDisplayText = detail.name
        imgUrl = detail.imgUrl
        isApplicableForSomeProducts = detail.isApplicableForSomeProducts
        this.crmShopMemberCardName = crmShopMemberCardName
        this.exchangeLocationId = exchangeLocationId ?: detail.exchangeLocationId
        isDownloadable = detail.isFirstDownload
        isCollected = statusList.Data.isNotEmpty()
        isUnavailable = isCollected && statusList.Data.all { it.IsUsed }
        val end = detail.usingEndDateTime?.timeLong ?: Long.MAX_VALUE
        isExpired = today.time > end
        status = when {
            isCollected -> Coupon2.Status.COLLECTED
            today.time < (detail.usingStartDateTime?.timeLong ?: 0L) -> Coupon2.Status.BEFORE_COLLECT_TIME
            isExpired -> Coupon2.Status.AFTER_COLLECT_TIME
            else -> Coupon2.Status.EXCHANGEABLE
        }
    }.build()

    companion object {
        /** A kind of coupon the member collects (e-coupon, gift or shipping); null is none. */
        @JvmStatic
        fun isCollectableType(type: CouponType2?): Boolean = type != null && type != CouponType2.All

        /** The e-coupon kinds the coupon screens handle: e-coupons, gift and shipping coupons. */
        @JvmStatic
        fun isSupportedType(typeDef: String?): Boolean =
            CouponType2.from(typeDef).let { it != null && it != CouponType2.All }
    }
}
