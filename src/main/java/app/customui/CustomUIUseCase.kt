package app.customui

/** Reads and saves the shop's custom UI settings. */
class CustomUIUseCase(private val dataSource: CustomUIDataSource) {
    /** Exchange rates by currency code, as the server last gave them. */
    var currencyRates: Map<String, Double> = emptyMap()

    fun save(key: String, json: String) {
        dataSource.prefs.edit().putString(key, json).apply()
    }

    fun get(key: String): String? = dataSource.prefs.getString(key, null)
}
