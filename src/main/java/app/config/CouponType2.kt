/*
 * Maps coupon type strings to enum constants.
 */
package app.config

enum class CouponType2(val value: String) {

    All("All"),
    ECOUPON("ECoupon"),
    GIFT_COUPON("GiftECoupon"),
    SHIPPING_COUPON("FreeShippingECoupon");

    companion object {

        @JvmStatic
        fun from(value: String?): CouponType2? {
            // The match ignores case, so "ecoupon" gives ECOUPON. A null or unknown string gives
            // null.
            return values().find { it.value.equals(value, true) }
        }
    }
}
