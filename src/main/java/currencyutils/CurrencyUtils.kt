package currencyutils

import price.CurrencySettings
import java.math.BigDecimal
import java.util.Currency

/** The currency of the ISO code [code]. */
fun toCurrencyType(code: String): Currency = Currency.getInstance(code)

/** How many units of [code] one unit of the shop's currency is shown as. */
fun exchangeRate(settings: CurrencySettings, code: String): BigDecimal = settings.rateOf(code)
