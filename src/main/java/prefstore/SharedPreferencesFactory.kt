package prefstore

import android.content.Context
import android.content.SharedPreferences

/** The app's preference files, each under its own name. */
enum class PreferenceFile(val fileName: String) {
    CookieStore("com.torlanix.cookie"),
    LoginPhone("com.torlanix.login.phone"),
}

/** Opens one of the app's preference files. */
object SharedPreferencesFactory {
    @JvmStatic
    fun create(context: Context, file: PreferenceFile, multiProcess: Boolean): SharedPreferences =
        @Suppress("DEPRECATION")
        context.getSharedPreferences(file.fileName, if (multiProcess) Context.MODE_MULTI_PROCESS else Context.MODE_PRIVATE)
}
