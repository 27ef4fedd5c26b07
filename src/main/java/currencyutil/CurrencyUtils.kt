package currencyutil

import locale.InstanceConfig
import price.PriceFormat
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency

/** Looks up currencies by code and the number format of their amounts. */
object CurrencyUtils {
    fun getCurrencyConfig(code: String): Currency = Currency.getInstance(code)

    /** The app's language, named in itself (as the language switch shows it). */
    fun languageLabel(config: InstanceConfig): String = config.locale.getDisplayName(config.locale)

    /** The code of the currency prices are shown in. */
    fun currencyLabel(config: InstanceConfig): String = config.getCurrencyConfigName()

    /** The amount format of the currency [code], with the separators of the app's locale. */
    fun getDecimal(config: InstanceConfig, code: String): DecimalFormat =
        DecimalFormat(PriceFormat(getCurrencyConfig(code)).decimalFormat.toPattern(), DecimalFormatSymbols(config.locale))
}
