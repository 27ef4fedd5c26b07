package tracking

/** The analytics screen label and event action of a shop home row, by the row's tracking key. */
object TrackingKeys {
    @JvmStatic
    fun getLabel(key: String?): String = "ShopHome_" + key.orEmpty()

    @JvmStatic
    fun getAction(key: String?): String = "old_" + key.orEmpty().lowercase()
}
