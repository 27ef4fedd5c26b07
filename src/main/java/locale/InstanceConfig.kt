package locale

import android.content.Context
import app.locale.refreshLanguage
import java.util.Locale

/**
 * The app's language and currency: those the member switched to (stored under the switch keys
 * beside the welcome page's locale settings, which keep a switch while the shop still offers it),
 * else the device's language and the shop's currency.
 */
class InstanceConfig(private val context: Context) {
    private val prefs = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    val locale: Locale = prefs.getString(KEY_LANGUAGE, null)?.let { Locale.forLanguageTag(it) }
        ?: context.resources.configuration.locales[0] ?: Locale.getDefault()

    fun getLanguageTag(): String = locale.toLanguageTag()

    /** The code of the currency prices are shown in: the one switched to, else the shop's region's. */
    fun getCurrencyConfigName(): String = prefs.getString(KEY_CURRENCY, null) ?: price.CurrencySettings().currencyCode()

    val currencyInfo: String get() = getCurrencyConfigName()

    fun currencyCode(): String = getCurrencyConfigName()

    val currency: String get() = getCurrencyConfigName()

    /** The symbol of the currency prices are shown in, as written in the app's language. */
    fun currencySymbol(): String = java.util.Currency.getInstance(getCurrencyConfigName()).getSymbol(locale)

    /** The language of the member's e-mails: the one switched to, else the app's. */
    fun getEmailLanguageTag(): String = prefs.getString(KEY_EMAIL_LANGUAGE, null) ?: getLanguageTag()

    fun switchLanguage(tag: String) {
        prefs.edit().putString(KEY_LANGUAGE, tag).putString("com.torlanix.app.lang", tag).commit()
        refreshLanguage(context)
    }

    fun switchCurrency(code: String) = prefs.edit().putString(KEY_CURRENCY, code).putString("com.torlanix.app.currency", code).apply()

    fun switchEmailLanguage(tag: String) = prefs.edit().putString(KEY_EMAIL_LANGUAGE, tag).apply()

    companion object {
        const val PREFERENCES = "com.torlanix.app.locale"
        const val KEY_LANGUAGE = "com.torlanix.app.switch.lang"
        const val KEY_CURRENCY = "com.torlanix.app.switch.base.currency"
        const val KEY_EMAIL_LANGUAGE = "com.torlanix.app.switch.email.lang"
    }
}
