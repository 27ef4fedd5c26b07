package locale

import android.content.Context
import java.util.Locale

/** The device's language and region, as the app formats prices and texts for them. */
class InstanceConfig(context: Context) {
    val locale: Locale = context.resources.configuration.locales[0] ?: Locale.getDefault()

    fun getLanguageTag(): String = locale.toLanguageTag()

    /** The code of the shop's currency, that of its region. */
    fun getCurrencyConfigName(): String = price.CurrencySettings().currencyCode()
}
