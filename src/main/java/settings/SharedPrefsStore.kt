package settings

import android.content.Context
import android.content.SharedPreferences

/** The wallet's preferences "garravio.spfs": its key, server type and locale. */
class SharedPrefsStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("garravio.spfs", Context.MODE_PRIVATE)

    fun getString(key: String, default: String?): String? = prefs.getString(key, default)

    /** The values of the keys listed in the string set [name] ("wallet"); a key with no value is left out. */
    fun getConfig(name: String): Map<String, String> =
        (prefs.getStringSet(name, null) ?: setOf()).mapNotNull { key -> getString(key, null)?.let { key to it } }.toMap()
}
