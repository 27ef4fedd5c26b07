/*
 * Exposes one boolean flag, isMGOEnabled, delegated to PreferenceProperty over a private
 * SharedPreferences file, with false passed alongside its key.
 */
package app.invitecode.ui

import android.content.Context
import android.content.SharedPreferences
import preference.PreferenceProperty

class InviteCodePrefs(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.invitecode.InviteCodeSharedPrefs", Context.MODE_PRIVATE)
    }

    val isMGOEnabled: Boolean by PreferenceProperty(prefs, "com.torlanix.invitecode.InviteCodeSharedPrefs.isMGOEnabled", false)
}
