/*
 * Persists a single boolean fan page flag in its own private preferences file, read and written
 * through PreferenceProperty with false as the default.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences

import preference.PreferenceProperty

class FbFanPageSettings(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.fb_fanpage_status", Context.MODE_PRIVATE)
    }

    var isFBFanPageWebView by
        PreferenceProperty(prefs, "com.torlanix.fb_fanpage_iswebview", false)
}
