package price

import app.config.AppConfig
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale

/**
 * The shop's currency (that of its region) and the rates at which amounts in it are shown in
 * other currencies; the shop's own currency is at rate 1.
 */
class CurrencySettings(val rates: Map<String, BigDecimal> = emptyMap()) {
    fun currencyCode(): String = Currency.getInstance(Locale("", AppConfig.getRegion())).currencyCode

    fun getCurrency(): String = currencyCode()

    fun getCurrencyCode(): String = currencyCode()

    fun rateOf(code: String): BigDecimal = rates[code] ?: BigDecimal.ONE

    /** The currency amounts are shown in: the shop's own. */
    val displayCurrency: String get() = currencyCode()
}
