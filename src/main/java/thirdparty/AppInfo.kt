package thirdparty

/**
 * The settings of one outside app: its name, its package, and the URL prefix of the links that
 * belong to it (with [urlScheme], the scheme its install is checked with).
 */
data class AppInfo(
    val appName: String,
    val packageName: String,
    @get:JvmName("urlPrefix") val url: String,
    val urlScheme: String? = null,
    /** The activity a link into the app starts, and the lowest version that has it. */
    val className: String = "",
    val versionCode: Long = 0,
    /** The app's id in the store that installs it. */
    val marketId: String = packageName,
) {
    fun getUrl(): String = url
}
