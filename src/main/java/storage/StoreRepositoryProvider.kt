package storage

import android.content.Context
import shipping.ShippingType

/** The retail store the member chose (its shipping type, id and address), kept in SharedPreferences. */
class StoreRepositoryProvider(context: Context) {
    private val prefs = context.getSharedPreferences("retail_store", Context.MODE_PRIVATE)
    val preferences get() = prefs

    var shippingType: String?
        get() = prefs.getString("shippingType", null)
        set(value) = prefs.edit().putString("shippingType", value).apply()

    var storeId: Int
        get() = prefs.getInt("storeId", 0)
        set(value) = prefs.edit().putInt("storeId", value).apply()

    fun setAddress(address: String) = prefs.edit().putString("address", address).apply()

    fun setName(name: String) = prefs.edit().putString("name", name).apply()

    fun getName(): String? = prefs.getString("name", null)

    /** Set while the store choice of this session still stands; a new pick clears it. */
    var sessionFlag: Boolean
        get() = prefs.getBoolean("sessionFlag", false)
        set(value) = prefs.edit().putBoolean("sessionFlag", value).apply()

    fun setCity(city: String) = prefs.edit().putString("city", city).apply()

    fun setPhone(phone: String?) = prefs.edit().putString("phone", phone).apply()

    fun setSelected(selected: Boolean) = prefs.edit().putBoolean("selected", selected).apply()

    /** The member picks up at the store rather than having it delivered. */
    fun isStorePickup(): Boolean = shippingType == ShippingType.RetailStorePickup.name

    fun getDeliveryType(): String? = shippingType

    fun getDeliveryAddress(): String? = prefs.getString("address", null)

    fun hasDeliveryAddress(): Boolean = !getDeliveryAddress().isNullOrEmpty()

    companion object {
        @JvmStatic
        fun get(context: Context) = StoreRepositoryProvider(context)

        @JvmStatic
        fun getInstance(context: Context) = StoreRepositoryProvider(context)
        fun provide(context: Context) = getInstance(context)
    }
}
