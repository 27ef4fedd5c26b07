package prefs

import android.content.Context
import android.content.SharedPreferences

/** The app's default preferences and one-line writes to any preferences. */
object PreferenceUtils {
    @JvmStatic
    fun getDefault(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
