/*
 * Persists one integer sold-out type in a private preferences file, passed to PreferenceProperty
 * with 0 as its default value.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences

import preference.PreferenceProperty

class SoldOutTypeSettings(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.soldouttpye", Context.MODE_PRIVATE)
    }

    var soldOutType by
        PreferenceProperty(prefs, "com.torlanix.soldouttpye.soldouttpye", 0)
}
