package currencyutil

import android.content.Context
import android.content.res.Configuration
import locale.InstanceConfig
import price.PriceFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency

/** Looks up currencies by code and the number format of their amounts. */
object CurrencyUtils {
    fun getCurrencyConfig(code: String): Currency = Currency.getInstance(code)

    fun toCurrency(code: String): Currency = getCurrencyConfig(code)

    fun getCurrency(code: String): Currency = getCurrencyConfig(code)

    /** How amounts in currency [code] are written. */
    fun getFormatRule(code: String): Currency = getCurrencyConfig(code)

    /** The rate at which the shop's amounts are shown in currency [code]. */
    fun getExchangeRate(settings: price.CurrencySettings, code: String): java.math.BigDecimal = settings.rateOf(code)

    /** The rate at which the shop's amounts are shown in currency [code], as the app's price format knows it. */
    fun getExchangeRate(config: InstanceConfig, code: String): java.math.BigDecimal =
        price.PriceFormatHelper.instance?.currencySetting?.rateOf(code) ?: java.math.BigDecimal.ONE

    /** The app's language, named in itself (as the language switch shows it). */
    fun languageLabel(config: InstanceConfig): String = config.locale.getDisplayName(config.locale)

    /** The code of the currency prices are shown in. */
    fun currencyLabel(config: InstanceConfig): String = config.getCurrencyConfigName()

    /** The amount format of the currency [code], with the separators of the app's locale. */
    fun getDecimal(config: InstanceConfig, code: String): DecimalFormat =
        DecimalFormat(PriceFormat(getCurrencyConfig(code)).decimalFormat.toPattern(), DecimalFormatSymbols(config.locale))

    /** [context] in the app's language, so the strings read through it follow the language switch. */
    fun wrap(context: Context): Context {
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(InstanceConfig(context).locale)
        return context.createConfigurationContext(configuration)
    }
}
