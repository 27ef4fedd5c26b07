package pricing

import locale.InstanceConfig
import price.PriceFormatHelper
import java.math.BigDecimal
import java.util.Currency

/** The currency of the code [this]. */
fun String.toCurrencyConfig(): Currency = Currency.getInstance(this)

/** What an amount in the shop's currency is multiplied by to show it in [currencyInfo]: the shop's rate for it, 1 for its own. */
fun InstanceConfig.getDecimal(currencyInfo: String): BigDecimal =
    PriceFormatHelper.instance?.currencySetting?.rateOf(currencyInfo) ?: BigDecimal.ONE
