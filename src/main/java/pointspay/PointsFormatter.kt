package pointspay

import price.PriceFormatHelper
import java.math.BigDecimal

object PointsFormatter {
    /** A points-pay offer as text: "200 points + NT$390", or only the points when no money is due. */
    fun format(points: Int, unit: String, price: BigDecimal?): String {
        val money = price?.takeIf { it.signum() > 0 } ?: return "$points $unit"
        return "$points $unit + " + PriceFormatHelper.parse(money).apply { showCurrencySymbol = true }
    }
}
