package storage

import android.content.Context
import preference.PreferenceProperty

/** The cart's local settings: the P0 cart switch, which the debug menu sets. */
class CartRepositoryProvider private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.cart.repository", Context.MODE_PRIVATE)

    var isEnabled by PreferenceProperty(prefs, "com.torlanix.cart.repository.isP0Enable", false)

    companion object {
        @JvmStatic
        fun getInstance(context: Context): CartRepositoryProvider = CartRepositoryProvider(context.applicationContext ?: context)
    }
}
