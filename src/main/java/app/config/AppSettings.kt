/*
 * Groups four feature switches in one private SharedPreferences file. Each switch has its own key
 * and is read and written through PreferenceProperty, with false as the default.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences

import preference.PreferenceProperty

class AppSettings(private val context: Context) {

    /**
     * This field is public, so callers can use the file directly. The delegates below read it
     * while the object is built, so the lazy file opens at construction.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.appsetting.key", Context.MODE_PRIVATE)
    }

    var isEnableBackInStockAlert by
        PreferenceProperty(prefs, "com.torlanix.appsetting.isenablebackinstock.key", false)

    var isEnabledMultiLayerCategory by
        PreferenceProperty(prefs, "com.torlanix.appsetting.isEnabledMultiLayerCategory", false)

    var isEnableCmsInlineModuleType by
        PreferenceProperty(prefs, "com.torlanix.appsetting.enablecmsinlinemoduletype.key", false)

    var isEnableStampPoint by
        PreferenceProperty(prefs, "com.torlanix.appsetting.stamp.point.enable", false)
}
