package price

import locale.InstanceConfig
import java.math.BigDecimal
import java.text.NumberFormat

/** Formats prices for the app's locale; set once at start. */
class PriceFormatHelper(val localeConfig: InstanceConfig) {
    fun format(price: BigDecimal): String = NumberFormat.getNumberInstance(localeConfig.locale).format(price)

    companion object {
        @JvmStatic
        var instance: PriceFormatHelper? = null
    }
}
