package appinfo

import android.content.Context
import app.startup.AppContextHolder

/** The app's version history on this device. */
class AppInfoManager private constructor() {
    /** The version the app ran with before this start. */
    class VersionStore(context: Context) {
        private val prefs = context.getSharedPreferences("com.torlanix.appinfo", Context.MODE_PRIVATE)

        fun getLastVersionName(): String? = prefs.getString("lastVersionName", null)

        fun setLastVersionName(name: String) {
            prefs.edit().putString("lastVersionName", name).apply()
        }
    }

    fun getVersionStore(): VersionStore = VersionStore(AppContextHolder.context)

    companion object {
        private val instance = AppInfoManager()

        @JvmStatic
        fun getInstance(): AppInfoManager = instance
    }
}
