package com.torlanix.data.model.ecoupon

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** An e-coupon that members exchange for loyalty points, field names as the server sends them. */
data class ECouponPointListItem(
    val Id: Long = 0,
    val TypeDef: String? = null,
    val DiscountPrice: BigDecimal? = null,
    val StartDateTime: TorlanixDate = TorlanixDate(),
    val EndDateTime: TorlanixDate = TorlanixDate(),
    val UsingStartDateTime: TorlanixDate? = null,
    val UsingEndDateTime: TorlanixDate? = null,
    val IsOffline: Boolean = false,
    val IsOnline: Boolean = false,
    val ExchangePointCost: Long = 0,
    val ECouponUsingMinPrice: BigDecimal? = null,
    val ECouponCountWarningText: String? = null,
    val HasECouponUsingMinPrice: Boolean = false,
    val CouponTotalCount: Int = 0,
    val DiscountTypeDef: String? = null,
    val DiscountPercent: BigDecimal? = null,
    val TicketDisplayText: String? = null,
    val IsApplicableForSomeProducts: Boolean = false,
    val ImgUrl: String? = null,
    val CrmShopMemberCardName: String? = null,
    val ExchangeLocationId: Int? = null,
    val IsExchangeLocation: Boolean? = null
)
