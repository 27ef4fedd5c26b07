package mainpage

import android.content.Context
import android.content.SharedPreferences
import app.startup.AppContextHolder
import java.util.UUID

/** The app's install id (guid), made once and kept. */
class AppGuidManager {
    var preferences: SharedPreferences? = null

    fun init() {
        preferences = AppContextHolder.context.getSharedPreferences("com.torlanix.app", Context.MODE_PRIVATE)
    }

    fun getGuid(): String {
        if (preferences == null) init()
        val prefs = preferences!!
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }
    }

    companion object {
        const val KEY = "com.torlanix.app.guid"
    }
}
