/*
 * Holds one coupon as the coupon screens read it. A mutable Builder collects the fields, and
 * build() copies each one into a read-only Coupon2, so reassigning a Builder field afterwards does
 * not change a coupon already built. The status and flag fields are set by whoever fills the
 * Builder, for example CouponManager's exchange and collect rules.
 */
package com.torlanix.module.coupon.model

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** A coupon as the coupon screens show it, made with [Builder]; [status] is what the member can do with it. */
class Coupon2 private constructor(builder: Builder) {
    val id = builder.id
    val typeDef = builder.typeDef
    val eCouponTypeDef = builder.eCouponTypeDef
    val discountPrice = builder.discountPrice
    val startDateTime = builder.startDateTime
    val endDateTime = builder.endDateTime
    val usingStartDateTime = builder.usingStartDateTime
    val usingEndDateTime = builder.usingEndDateTime
    val isOffline = builder.isOffline
    val isOnline = builder.isOnline
    val exchangePointCost = builder.exchangePointCost
    val eCouponUsingMinPrice = builder.eCouponUsingMinPrice
    val eCouponCountWarningText = builder.eCouponCountWarningText
    val hasECouponUsingMinPrice = builder.hasECouponUsingMinPrice
    val couponTotalCount = builder.couponTotalCount
    val discountTypeDef = builder.discountTypeDef
    val discountPercent = builder.discountPercent
    val ticketDisplayText = builder.ticketDisplayText
    val isApplicableForSomeProducts = builder.isApplicableForSomeProducts
    val imgUrl = builder.imgUrl
    val crmShopMemberCardName = builder.crmShopMemberCardName
    val exchangeLocationId = builder.exchangeLocationId
    val isExchangeLocation = builder.isExchangeLocation
    val status = builder.status
    val type = builder.type
    /** Collected through the first-download call (a coupon handed out at first download). */
    val isDownloadable = builder.isDownloadable
    /** The member holds a copy. */
    val isCollected = builder.isCollected
    /** Its ticket gives way to the products it is limited to (isApplicableForSomeProducts). */
    val isHidden get() = isApplicableForSomeProducts
    /**
     * Another name for eCouponCountWarningText, read on each access rather than stored separately.
     */
    val warningMessage get() = eCouponCountWarningText
    val isExpired = builder.isExpired
    /** Every copy the member holds is used. */
    val isUnavailable = builder.isUnavailable

    /**
     * The Builder starts at UNKNOWN. getExchangeStatus yields BEFORE_COLLECT_TIME,
     * AFTER_COLLECT_TIME, SOLD_OUT, POINT_NOT_ENOUGH or EXCHANGEABLE; buildCoupon yields
     * COLLECTED, BEFORE_COLLECT_TIME, AFTER_COLLECT_TIME or EXCHANGEABLE.
     */
    enum class Status {
        UNKNOWN,
        PRE_LOAD,
        BEFORE_COLLECT_TIME,
        AFTER_COLLECT_TIME,
        BEFORE_USE_TIME,
        SOLD_OUT,
        POINT_NOT_ENOUGH,
        EXCHANGEABLE,
        COLLECTED
    }

    /**
     * Every field has a default, so build() works with any subset of them set: id 0, flags false,
     * counts 0, references null and status UNKNOWN.
     */
    class Builder {
        var id: Long = 0
        var typeDef: String? = null
        var eCouponTypeDef: String? = null
        var discountPrice: BigDecimal? = null
        var startDateTime: TorlanixDate? = null
        var endDateTime: TorlanixDate? = null
        var usingStartDateTime: TorlanixDate? = null
        var usingEndDateTime: TorlanixDate? = null
        var isOffline = false
        var isOnline = false
        /**
         * The points one exchange costs; getExchangeStatus compares this against the member's
         * balance.
         */
        var exchangePointCost: Long = 0
        var eCouponUsingMinPrice: BigDecimal? = null
        var eCouponCountWarningText: String? = null
        /**
         * Kept separately from eCouponUsingMinPrice; buildCoupon sets it true exactly when that
         * price is non-null.
         */
        var hasECouponUsingMinPrice = false
        var couponTotalCount = 0
        var discountTypeDef: String? = null
        var discountPercent: BigDecimal? = null
        var ticketDisplayText: String? = null
        var isApplicableForSomeProducts = false
        var imgUrl: String? = null
        var crmShopMemberCardName: String? = null
        var exchangeLocationId: Int? = null
        var isExchangeLocation: Boolean? = null
        var status = Status.UNKNOWN
        var type: app.config.CouponType2? = null
        var isDownloadable = false
        var isCollected = false
        /**
         * buildCoupon sets this when today is past the use end; a coupon with no end date counts
         * as ending at Long.MAX_VALUE and so never expires.
         */
        var isExpired = false
        var isUnavailable = false

        /**
         * Each call makes a new Coupon2 from the Builder's current values.
         */
        fun build() = Coupon2(this)
    }
}
