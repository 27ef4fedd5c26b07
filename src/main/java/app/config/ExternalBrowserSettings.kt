/*
 * Keeps a single string setting, the external browser list, in its own private preferences file,
 * accessed through PreferenceProperty.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences

import preference.PreferenceProperty

class ExternalBrowserSettings(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.externalBrowserList", Context.MODE_PRIVATE)
    }

    var externalBrowserListSetting by
        PreferenceProperty(prefs, "com.torlanix.externalBrowserList.key", "")
}
