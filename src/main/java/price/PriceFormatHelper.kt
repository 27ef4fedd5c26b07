package price

import locale.InstanceConfig
import java.math.BigDecimal
import java.text.NumberFormat

/** Formats prices for the app's locale; set once at start. */
class PriceFormatHelper(val localeConfig: InstanceConfig) {
    /** The shop's currency and exchange rates. */
    val settings = CurrencySettings()

    val instanceConfig: InstanceConfig get() = localeConfig

    val currencySetting: CurrencySettings get() = settings

    val currencySettings: CurrencySettings get() = settings

    fun format(price: BigDecimal): String = NumberFormat.getNumberInstance(localeConfig.locale).format(price)

    companion object {
        @JvmStatic
        var instance: PriceFormatHelper? = null

        /** The shop's currency symbol, from its region (NT$ for TW). */
        @JvmStatic
        fun currencySymbol(): String =
            java.util.Currency.getInstance(java.util.Locale("", app.config.AppConfig.getRegion())).getSymbol(java.util.Locale.US)

        @JvmStatic
        fun symbol(): String = currencySymbol()

        /** [price] as text, without the currency symbol. */
        fun format(price: BigDecimal): String = parse(price).toString()

        /** [price] as text, with the currency symbol in front once [PriceText.showCurrencySymbol] is set. */
        @JvmStatic
        fun parse(price: BigDecimal): PriceText = PriceText(instance?.format(price) ?: NumberFormat.getNumberInstance().format(price))
    }

    class PriceText(private val amount: String) {
        var showCurrencySymbol = false

        override fun toString(): String = if (showCurrencySymbol) currencySymbol() + amount else amount
    }
}
