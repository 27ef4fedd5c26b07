package app.referee

import android.content.Context

/** The referee (store and employee) the member was bound to at login. */
class RefereeInfoStorage(context: Context) {
    private val preferences = context.getSharedPreferences("com.torlanix.referee.info", Context.MODE_PRIVATE)

    fun setLocationName(name: String?) = preferences.edit().putString("locationName", name).apply()

    fun setRefereeName(name: String?) = preferences.edit().putString("refereeName", name).apply()
}
