package app.ecoupon

import app.config.CouponType2
import java.text.DecimalFormat

/** How e-coupon values are written. */
object ECouponUtils {
    /** A percent discount without needless decimals: 15.0 as "15", 7.5 as "7.5". */
    @JvmStatic
    fun formatPercent(percent: Double): String = DecimalFormat("0.##").format(percent)

    /** The coupon type of a detail's kind ("ECoupon", "Gift", "Shipping", or a type's own value); null when unknown. */
    @JvmStatic
    fun fromDiscountTypeDef(typeDef: String?): CouponType2? = when (typeDef) {
        "Gift" -> CouponType2.GIFT_COUPON
        "Shipping" -> CouponType2.SHIPPING_COUPON
        else -> CouponType2.from(typeDef)
    }

    /** A kind the member collects, whose remaining count may warn. */
    @JvmStatic
    fun isCollectable(typeDef: String?): Boolean = fromDiscountTypeDef(typeDef) != null
}
