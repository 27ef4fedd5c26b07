package app.price

import android.content.Context
import price.PriceFormatHelper
import java.math.BigDecimal

/** The two texts of a price view: the price, and the suggested (list) price or none. */
data class PriceTextPair(val price: String, val suggestPrice: String?) {
    val priceText: String get() = price
    val suggestPriceText: String? get() = suggestPrice
}

/** Writes a sale page's price and, when it is higher, its suggested price, both with the currency symbol. */
class PriceTextGenerator(private val context: Context) {
    fun generate(price: BigDecimal, suggestPrice: BigDecimal?, fullPrice: BigDecimal? = null, discountRate: Int? = null): PriceTextPair =
        PriceTextPair(
            price = text(price),
            suggestPrice = suggestPrice?.takeIf { it > price }?.let { text(it) }
        )

    fun format(price: BigDecimal, suggestPrice: BigDecimal?, fullPrice: BigDecimal?, discountRate: Int?): PriceTextPair =
        generate(price, suggestPrice, fullPrice, discountRate)

    private fun text(value: BigDecimal): String =
        PriceFormatHelper.parse(value).apply { showCurrencySymbol = true }.toString()
}
