package interceptor

import android.content.Context

/**
 * The debug menu's pseudo-locale switch: when enabled, the app's strings are asked for in the
 * language and country set here (pseudo locales that show string keys or stretched text).
 */
class InterceptorRegistry(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.pseudolocale", Context.MODE_PRIVATE)

    fun setEnabled(enabled: Boolean) = prefs.edit().putBoolean("enabled", enabled).apply()
    fun setLanguage(language: String) = prefs.edit().putString("language", language).apply()
    fun setCountry(country: String) = prefs.edit().putString("country", country).apply()
}
