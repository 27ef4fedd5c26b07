package appinfo

import com.google.gson.Gson

/** The app's own [AppInfo] and the shared Gson, set at start. */
object AppInfoRegistry {
    @JvmField
    val gson = Gson()

    @JvmStatic
    var provider: AppInfo? = null
}
