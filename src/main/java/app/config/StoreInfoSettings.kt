/*
 * Stores one switch for showing shop store info in a private preferences file. Unlike the other
 * flags here, it defaults to true.
 */
package app.config

import android.content.Context
import android.content.SharedPreferences

import preference.PreferenceProperty

class StoreInfoSettings(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.store.setting.config", Context.MODE_PRIVATE)
    }

    var enableShopStoreInfo by
        PreferenceProperty(prefs, "com.torlanix.shop.store.info.enable", true)

    companion object {
        private var instance: StoreInfoSettings? = null
    }
}
