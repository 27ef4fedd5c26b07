package l7

import coupon.model.CouponItem

/** The server's answer with the items of the shop's floating toolbox. */
data class FloatingToolboxResponse(
    val returnCode: String? = null,
    val message: String? = null,
    val data: List<CouponItem>? = null,
)
