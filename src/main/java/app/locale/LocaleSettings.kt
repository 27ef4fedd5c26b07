package app.locale

import android.content.Context
import android.content.SharedPreferences
import app.config.AppConfig
import java.util.Locale
import preference.PreferenceProperty

/** The shop's language and currency settings on this device, with the app's own defaults. */
class LocaleSettings(context: Context) {
    val prefs = LocalePreferences(context)
    val appConfig: AppConfig get() = AppConfig
}

/** Language and currency choices kept in SharedPreferences; a manual switch is stored under its own key. */
class LocalePreferences(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("com.torlanix.app.locale", Context.MODE_PRIVATE)

    fun storage(): LocalePreferences = this

    private fun stringSet(key: String, default: Set<String>) = preferences.getStringSet(key, null) ?: default

    var salesMarket: String by PreferenceProperty(preferences, "com.torlanix.app.sales.market", "")
    var availableLanguages: Set<String>
        get() = stringSet("com.torlanix.app.available.langs", AppConfig.languageMap.keys)
        set(value) = preferences.edit().putStringSet("com.torlanix.app.available.langs", value).apply()
    var defaultLanguage: String by PreferenceProperty(preferences, "com.torlanix.app.default.lang", "")
    var enableLanguage: Boolean by PreferenceProperty(preferences, "com.torlanix.app.enable.lang", false)
    val isLanguageEnabled: Boolean get() = enableLanguage
    private var language: String by PreferenceProperty(preferences, "com.torlanix.app.lang", "")
    var currentLanguage: String
        get() = language.ifEmpty { fallbackLanguage() }
        set(value) { language = value }
    var switchCurrencyEnable: Boolean by PreferenceProperty(preferences, "com.torlanix.app.switch.currency.enable", false)
    var availableCurrencies: Set<String>
        get() = stringSet("com.torlanix.app.available.currencies", AppConfig.currencyMap.keys)
        set(value) = preferences.edit().putStringSet("com.torlanix.app.available.currencies", value).apply()
    var salesCurrency: String by PreferenceProperty(preferences, "com.torlanix.app.sales.currency", "")
    private var currency: String by PreferenceProperty(preferences, "com.torlanix.app.currency", "")
    var currentCurrency: String
        get() = currency.ifEmpty { fallbackCurrency() }
        set(value) { currency = value }

    /** The shop's default language, or the app's when the shop gave none. */
    fun fallbackLanguage(): String = defaultLanguage.ifEmpty { AppConfig.defaultLanguage }

    /** The shop's sales currency, or the app's when the shop gave none. */
    fun fallbackCurrency(): String = salesCurrency.ifEmpty { AppConfig.defaultCurrency }

    fun systemLanguage(): String = Locale.getDefault().toLanguageTag()
}

/** Shows the app's texts in the member's current language from now on. */
fun refreshLanguage(context: Context) {
    val resources = context.resources
    val configuration = android.content.res.Configuration(resources.configuration)
    configuration.setLocale(Locale.forLanguageTag(LocalePreferences(context).currentLanguage))
    @Suppress("DEPRECATION")
    resources.updateConfiguration(configuration, resources.displayMetrics)
}
