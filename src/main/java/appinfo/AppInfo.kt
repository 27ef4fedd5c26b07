package appinfo

/** What the app tells its servers about itself. */
interface AppInfo {
    fun getAppKey(): String
    fun getAppSecret(): String
    fun getVersionCode(): String
    fun isTestMode(): Boolean
}
