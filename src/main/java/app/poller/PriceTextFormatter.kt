package app.poller

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** Writes an amount of points or money with thousands separators and no needless decimals: 12345 as "12,345", 10.50 as "10.5". */
object PriceTextFormatter {
    @JvmStatic
    fun format(value: BigDecimal): String =
        NumberFormat.getNumberInstance(Locale.US).apply { maximumFractionDigits = 2 }.format(value)

    @JvmStatic
    fun format(value: Int): String = format(value.toBigDecimal())
}

/** A point amount as [PriceTextFormatter] writes it. */
fun BigDecimal.formatPointText(): String = PriceTextFormatter.format(this)
