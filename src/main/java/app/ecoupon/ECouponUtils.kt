package app.ecoupon

import java.text.DecimalFormat

/** How e-coupon values are written. */
object ECouponUtils {
    /** A percent discount without needless decimals: 15.0 as "15", 7.5 as "7.5". */
    @JvmStatic
    fun formatPercent(percent: Double): String = DecimalFormat("0.##").format(percent)
}
