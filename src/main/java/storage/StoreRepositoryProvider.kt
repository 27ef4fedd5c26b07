package storage

import android.content.Context
import shipping.ShippingType

/** The retail store the member chose (its shipping type, id and address), kept in SharedPreferences. */
class StoreRepositoryProvider(private val context: Context) {
    private val prefs = context.getSharedPreferences("retail_store", Context.MODE_PRIVATE)
    val preferences get() = prefs

    var shippingType: String?
        get() = prefs.getString("shippingType", null)
        set(value) = prefs.edit().putString("shippingType", value).apply()

    var storeId: Int
        get() = prefs.getInt("storeId", 0)
        set(value) = prefs.edit().putInt("storeId", value).apply()

    /** Whether the cart preview is on (a payment's return URL then names the preview type). */
    fun isPreviewEnabled(): Boolean = CartRepositoryProvider.getInstance(context).isCartPreviewEnabled()

    @JvmName("storeIdOf")
    fun getStoreId(): Int = storeId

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

    // The member's card as the member zone last showed it; a logout resets it.
    fun setMemberLevel(level: Int) = prefs.edit().putInt("memberLevel", level).apply()
    fun setIsRefreshed(refreshed: Boolean) = prefs.edit().putBoolean("isRefreshed", refreshed).apply()
    fun setIsLoaded(loaded: Boolean) = prefs.edit().putBoolean("isLoaded", loaded).apply()
    fun setCardNumber(number: String) = prefs.edit().putString("cardNumber", number).apply()
    fun setBarcode(barcode: String) = prefs.edit().putString("barcode", barcode).apply()
    fun setCardName(name: String) = prefs.edit().putString("cardName", name).apply()
    fun setCouponCode(code: String) = prefs.edit().putString("couponCode", code).apply()
    fun setExpireDate(date: String) = prefs.edit().putString("expireDate", date).apply()
    fun setStoreName(name: String) = prefs.edit().putString("storeName", name).apply()
    fun setCardList(cards: List<String>) = prefs.edit().putStringSet("cardList", cards.toSet()).apply()

    /** Whether the chosen store takes in the shop's categories / sale pages (the price hint's cart choice). */
    fun isAbsorbCategory(): Boolean = prefs.getBoolean("absorbCategory", false)

    fun isAbsorbSalePage(): Boolean = prefs.getBoolean("absorbSalePage", false)

    companion object {
        @JvmStatic
        fun from(context: Context) = StoreRepositoryProvider(context)

        @JvmStatic
        fun get(context: Context) = StoreRepositoryProvider(context)

        @JvmStatic
        fun getInstance(context: Context) = StoreRepositoryProvider(context)
        fun provide(context: Context) = getInstance(context)

        @JvmStatic
        fun create(context: Context) = StoreRepositoryProvider(context)
    }
}
