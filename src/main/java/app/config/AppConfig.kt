package app.config

/**
 * The app's global configuration: the shop and the host names of its servers.
 *
 * Every host name comes from one setting, the system property `torlanix.server`
 * (host and port of the shop's servers); the build points it at the backend stand-in.
 */
object AppConfig {
    private val server: String = System.getProperty("torlanix.server") ?: "127.0.0.1:18089"

    @JvmField
    var shopId: Int = Integer.getInteger("torlanix.shopId", 2)

    /** Host of the main web API (REST). */
    @JvmStatic
    fun getApiServerHostName(): String = server

    /** Host of the second API (O2O shop coupons, login). */
    @JvmStatic
    fun getApi2ServerHostName(): String = server

    /** Host of the CDN API and the BFF GraphQL endpoints. */
    @JvmStatic
    fun getCdnServerHostName(): String = server

    /** Host of the shop's web pages. */
    @JvmStatic
    fun getWebServerHostName(): String = server

    @JvmField
    var appServer2: String = server

    @JvmField
    var webServer2: String = server

    /** Sends the BFF queries by their persisted ids instead of the query text. */
    @JvmField
    var isGraphQLServerPersistedQuery2: Boolean = false

    @JvmStatic
    fun getShopId(): Int = shopId

    fun shopId(): Int = shopId

    @JvmStatic
    fun getAppServer2(): String = appServer2

    @JvmStatic
    fun getWebServer2(): String = webServer2

    @JvmStatic
    fun getHost(): String = webServer2

    @JvmStatic
    fun isGraphQLServerPersistedQuery2(): Boolean = isGraphQLServerPersistedQuery2

    @JvmStatic
    fun isPersistedQueryEnabled(): Boolean = isGraphQLServerPersistedQuery2

    @JvmStatic
    fun isBffPersistedQueryEnabled(): Boolean = isGraphQLServerPersistedQuery2

    /** Debug flag K: opens the network inspector. */
    @JvmStatic
    fun isFlagK(): Boolean = false
}
