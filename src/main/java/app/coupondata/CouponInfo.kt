package app.coupondata

/** A coupon of the coupon module's lists: its id and kind (the server's spelling). */
data class CouponInfo(val id: Long, val kind: String)
