package storage

import android.content.Context
import preference.PreferenceProperty

/** The cart's local settings: the P0 cart switch, which the debug menu sets. */
class CartRepositoryProvider private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.cart.repository", Context.MODE_PRIVATE)

    var isEnabled by PreferenceProperty(prefs, "com.torlanix.cart.repository.isP0Enable", false)

    /** The kind of cart the member shops in (a CartPreviewType value), kept with the cart. */
    var cartType by PreferenceProperty(prefs, "com.torlanix.cart.repository.cartType", "")

    @JvmName("cartTypeOf")
    fun getCartType(): String = cartType

    /** How many items the cart kept on the device holds. */
    var localItemCount by PreferenceProperty(prefs, "com.torlanix.cart.repository.localItemCount", 0)

    /** Whether the cart kept on the device (the P0 cart) is on. */
    fun isAvailable(): Boolean = isEnabled

    fun isEmptyCartLocal(): Boolean = localItemCount == 0

    /** Whether the cart preview is on: the cart kept on the device (the P0 cart) previews the order before checkout. */
    fun isCartPreviewEnabled(): Boolean = isEnabled

    companion object {
        /** The companion itself, as the URL strategies create the repository through it. */
        val factory: Companion get() = this

        @JvmStatic
        fun getInstance(context: Context): CartRepositoryProvider = CartRepositoryProvider(context.applicationContext ?: context)

        @JvmStatic
        fun from(context: Context): CartRepositoryProvider = getInstance(context)

        @JvmStatic
        fun create(context: Context): CartRepositoryProvider = getInstance(context)
    }
}
