package appstate

import android.content.Context

/** Remembers the app's state across starts: how often it was started. */
class AppStateHelper(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.appstate", Context.MODE_PRIVATE)

    /** Number of process starts, this one included. */
    val launchCount: Int = prefs.getInt(KEY_LAUNCHES, 0) + 1

    init {
        prefs.edit().putInt(KEY_LAUNCHES, launchCount).apply()
    }

    companion object {
        private const val KEY_LAUNCHES = "launch.count"

        @JvmStatic
        var instance: AppStateHelper? = null
    }
}
