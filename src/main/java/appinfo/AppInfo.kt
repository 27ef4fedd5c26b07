package appinfo

/** What the app tells its servers about itself. */
interface AppInfo {
    fun getAppKey(): String
    fun getAppSecret(): String
    fun getVersionCode(): String
    fun isTestMode(): Boolean

    companion object {
        /** Shows [message] briefly; nothing without a context. */
        fun showToast(context: android.content.Context?, message: String?) {
            context?.let { android.widget.Toast.makeText(it, message, android.widget.Toast.LENGTH_SHORT).show() }
        }
    }
}
