package price

import java.text.DecimalFormat
import java.util.Currency

/** The number format of amounts in [currency]: thousands separators and the currency's decimals. */
class PriceFormat(val currency: Currency) {
    /** The currency's symbol as the shop shows it (NT$ for TWD). */
    val symbol: String get() = currency.getSymbol(java.util.Locale.US)

    val decimalFormat: DecimalFormat = DecimalFormat("#,##0").apply {
        maximumFractionDigits = currency.defaultFractionDigits.coerceAtLeast(0)
    }
}
