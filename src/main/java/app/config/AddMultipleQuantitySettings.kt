/*
 * Persists a single switch for adding multiple quantities in its own private SharedPreferences
 * file, read and written through PreferenceProperty with false as the default.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences

import preference.PreferenceProperty

class AddMultipleQuantitySettings(context: Context) {
    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.sku.config", Context.MODE_PRIVATE)
    }

    /**
     * Building this delegate reads prefs, so the lazy file is opened as soon as the object is
     * constructed.
     */
    var isEnableAddMultipleQuantities by
        PreferenceProperty(prefs, "com.torlanix.is.enabled.add.multiple.quantities", false)
}
