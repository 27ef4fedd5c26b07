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

    private const val MIGRATED = "com.torlanix.prefs.migrated"

    /** Whether [migrate] has already run for this file. */
    @JvmStatic
    fun isMigrated(preferences: SharedPreferences): Boolean = preferences.getBoolean(MIGRATED, false)

    /**
     * Copies each listed key that [migrator] holds into [preferences], read with its stored type,
     * and marks [preferences] migrated.
     */
    @JvmStatic
    fun migrate(preferences: SharedPreferences, migrator: SharedPreferences, prefKeysAndTypes: List<PreferenceEntry>) {
        val edit = preferences.edit()
        for ((key, type) in prefKeysAndTypes) {
            if (!migrator.contains(key)) continue
            when (type) {
                PreferenceValueType.String -> edit.putString(key, migrator.getString(key, null))
                PreferenceValueType.Int -> edit.putInt(key, migrator.getInt(key, 0))
                PreferenceValueType.Long -> edit.putLong(key, migrator.getLong(key, 0L))
                PreferenceValueType.Boolean -> edit.putBoolean(key, migrator.getBoolean(key, false))
                PreferenceValueType.Float -> edit.putFloat(key, migrator.getFloat(key, 0f))
            }
        }
        edit.putBoolean(MIGRATED, true).commit()
    }
}
