package app.config

import app.startup.AppContextHolder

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

    /** The shop's own store (its online store) on the web API. */
    @JvmField
    var storeId: Int = Integer.getInteger("torlanix.storeId", 2)

    @JvmStatic
    fun getStoreId(): Int = storeId

    /** The shop id as the web API takes it. */
    val shopIdInt: Int get() = shopId

    @JvmStatic
    fun getInstance(): AppConfig = this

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

    /** Domain of the official shop's web pages (catering reservation pages). */
    @JvmField
    var officialShopSecret: String = server

    /** Sends the BFF queries by their persisted ids instead of the query text. */
    @JvmField
    var isGraphQLServerPersistedQuery2: Boolean = false

    @JvmStatic
    fun getShopId(): Int = shopId

    /** The app's name as the device shows it (the application label). */
    @JvmStatic
    fun getAppName(): String = AppContextHolder.context.applicationInfo.loadLabel(AppContextHolder.context.packageManager).toString()

    /** The app's own package (the update dialogs compare the store link with it). */
    @JvmStatic
    fun getAppPackageName(): String = AppContextHolder.context.packageName

    /** Switches the shop's remote config sets (in-app update). */
    val configSettings = settings.ConfigSettings()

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

    /** The application context, set first thing at start (NyApp.attachBaseContext). */
    @JvmField
    var appContext: android.content.Context? = null

    /** Debug builds (system property `torlanix.debug`). */
    @JvmStatic
    fun isDebugMode(): Boolean = java.lang.Boolean.getBoolean("torlanix.debug")

    /** 1: the adult-content censor sync runs at start; 0: none. */
    @JvmField
    var censorMode: Int = 0

    /** The shop's home is a CMS page. */
    @JvmField
    var cmsEnabled: Boolean = true

    @JvmStatic
    fun getThemeType(): config.ThemeType = config.ThemeType.A

    @JvmStatic
    fun getVersionCodeInt(): Int = 1

    /** The shop's region code (RegionCode.findByType). */
    @JvmStatic
    fun getRegion(): String = System.getProperty("torlanix.region") ?: "TW"

    /** Whether the shop is in the Taiwan region. */
    @JvmStatic
    fun isTwEnabled(): Boolean = RegionCode.findByType(getRegion()) == RegionCode.Tw

    /** The Google instance config is reset on every start of the welcome page. */
    @JvmStatic
    fun shouldResetConfig(): Boolean = true

    /** URLs that open in the external browser rather than in the app (from the server at start). */
    @JvmStatic
    var externalBrowserList: List<String> = emptyList()

    @JvmStatic
    val externalBrowserSettings: ExternalBrowserSettings by lazy { ExternalBrowserSettings(appContext!!) }

    /** The app's main colour, used when the shop's theme has none. */
    @JvmField
    var defaultThemeColor: String = "#FF5A00"

    /** Whether a wallet launch first shows the activation welcome page (WalletWelcomeActivity). */
    var walletWelcomeEnabled: Boolean = true

    fun isWalletWelcomeEnabled(): Boolean = walletWelcomeEnabled

    // ---- wallet (wallet.WalletManager and the wallet launcher stores) ----
    /** The wallet talks to its sandbox servers in debug builds. */
    @JvmStatic
    fun isSandbox(): Boolean = isDebugMode()

    /** The shop's settings merged from the build and the server: the wallet's key and switch. */
    @JvmField
    val mergeConfig = MergeConfig()

    @JvmStatic
    fun getMergeConfig(): MergeConfig = mergeConfig

    /** The member's own settings (the member's wallet switch). */
    val memberPrefs2: MemberPreferences by lazy { MemberPreferences(appContext!!) }

    /** A logged-out member goes through the wallet welcome page rather than straight to login. */
    @JvmField
    var redirectContract: Boolean = false

    @JvmStatic
    fun useRedirectContract(): Boolean = redirectContract
    /** The member features this shop runs (the VIP member module by default). */
    val memberFeatures: MutableSet<MemberFeature> = mutableSetOf(MemberFeature.MemberModule)

    fun isEnabledFor(feature: MemberFeature): Boolean = feature in memberFeatures

    fun isEnabled(feature: MemberFeature): Boolean = isEnabledFor(feature)

    /** The member zone's display settings, as the last member-zone load got them. */
    var memberCardEnabled: Boolean = false
    var walletSettings: Map<String, Any?>? = null
    var stampPointEnabled: Boolean = false

    fun isMemberCardEnabled(): Boolean = memberCardEnabled
    fun setMemberFlagC(enabled: Boolean) { memberCardEnabled = enabled }
    fun setAppSettingFlag(enabled: Boolean) { stampPointEnabled = enabled }

    /** The first page of a paged list. */
    const val defaultPageIndex: Int = 0
    /** Whether the shop's app shows member-card barcodes (the card manager's rows). */
    var membershipCardEnabled: Boolean = true

    fun isMembershipCardEnabled(): Boolean = membershipCardEnabled

    /** Whether this device can draw barcodes (the member card row's barcode). */
    var isBarcodeSupported: Boolean = true

    /** The language the shop's information is asked in. */
    fun getShopInfoParam(): String = java.util.Locale.getDefault().toLanguageTag()
}

/** Member features a shop may run. */
enum class MemberFeature { LocationMember, MemberModule }
