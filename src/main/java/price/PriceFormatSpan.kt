package price

import java.math.BigDecimal
import java.text.DecimalFormat

/** An amount as text in its currency's format, with the currency symbol in front once [spanEnabled] is set. */
class PriceFormatSpan(val symbol: PriceFormat, val price: BigDecimal, val decimalPattern: DecimalFormat) {
    var spanEnabled = false

    /** [price] converted at the exchange [rate] into the currency of [symbol], in that currency's format. */
    constructor(symbol: PriceFormat, price: BigDecimal, rate: BigDecimal) : this(symbol, price.multiply(rate), symbol.decimalFormat)

    override fun toString(): String = (if (spanEnabled) symbol.symbol else "") + decimalPattern.format(price)
}
