package app.customui

/** Reads and saves the shop's custom UI settings. */
class CustomUIUseCase(private val dataSource: CustomUIDataSource) {
    fun save(key: String, json: String) {
        dataSource.prefs.edit().putString(key, json).apply()
    }

    fun get(key: String): String? = dataSource.prefs.getString(key, null)
}
