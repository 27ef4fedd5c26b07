/*
 * Wraps the member preferences file and hands every SharedPreferences call to it; before any call,
 * construction moves matching keys out of the app's old default preferences file.
 */
package storage

import android.content.Context
import android.content.SharedPreferences

/** The member's preferences; the values of the old default file are moved in once. */
class PreferenceMigrationHelper @JvmOverloads constructor(
    context: Context,
    private val prefs: SharedPreferences = context.getSharedPreferences("com.torlanix.member", Context.MODE_PRIVATE),
) : SharedPreferences by prefs {
    init {
        val old = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        // Only keys with the old member prefix, or the guid key, move; other entries of the old
        // file stay.
        val keys = old.all.filterKeys { it.startsWith("com.login.member.") || it == "com.torlanix.app.guid" }
        if (keys.isNotEmpty()) {
            val edit = prefs.edit()
            val clear = old.edit()
            for ((k, v) in keys) {
                // Values of any other type are not copied, but their keys are still removed from
                // the old file.
                when (v) {
                    is String -> edit.putString(k, v)
                    is Long -> edit.putLong(k, v)
                    is Int -> edit.putInt(k, v)
                    is Boolean -> edit.putBoolean(k, v)
                }
                clear.remove(k)
            }
            // The new file is written before the old one is cleared, so a later construction finds
            // nothing to move.
            edit.apply()
            clear.apply()
        }
    }
}
