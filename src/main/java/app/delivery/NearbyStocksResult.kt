package app.delivery

/** The web API's answer with the stocks of the stores near a store ("Busy" as its code while it can't tell). */
data class NearbyStocksResult(val returnCode: String? = null, val data: List<Stock>? = null) {
    /** One nearby store ([stockId] is its location id), and its delivery [priority] (above 0 first). */
    data class Stock(val stockId: Int = 0, val name: String? = null, val priority: Int = 0)
}
