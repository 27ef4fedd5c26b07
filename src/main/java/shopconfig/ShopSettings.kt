package shopconfig

/** Settings of the shop this app is built for; the brand comes from the torlanix.brand setting. */
class ShopSettings private constructor() {
    private val brand: String = System.getProperty("torlanix.brand", "")

    fun getBrand(): String = brand

    companion object {
        val instance: ShopSettings by lazy { ShopSettings() }
    }
}
