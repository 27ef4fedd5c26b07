package price

import java.math.BigDecimal
import java.text.DecimalFormat

/** An amount in [priceFormat]'s currency, at [exchangeRate], as text: a minus in front once [addMinusPrefix] is called, the symbol once [showSymbol] is set. */
class PriceText(val priceFormat: PriceFormat, val amount: BigDecimal, val exchangeRate: BigDecimal) {
    var showSymbol = false
    private var minusPrefix = false

    fun addMinusPrefix() {
        minusPrefix = true
    }

    override fun toString(): String =
        (if (minusPrefix) "-" else "") + (if (showSymbol) priceFormat.symbol else "") +
            (priceFormat.decimalFormat.clone() as DecimalFormat).format(amount.multiply(exchangeRate))
}
