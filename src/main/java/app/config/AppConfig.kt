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

    /** Whether list pages offer a sale page's options; off, so a page with options opens to choose them. */
    val isSkuEnabled: Boolean = false

    /** This app's id as the shop's CDN knows it. */
    val appId: Int = 1

    /** The shop's own store (its online store) on the web API. */
    @JvmField
    var storeId: Int = Integer.getInteger("torlanix.storeId", 2)

    @JvmStatic
    fun getStoreId(): Int = storeId

    /** Whether the shop offers items of its own (custom coupons) in the floating toolbox. */
    @JvmField
    var customCouponEnabled: Boolean = java.lang.Boolean.getBoolean("torlanix.customCoupon")

    /** Whether the shop runs in Px (retail-store) mode. */
    @JvmStatic
    fun isPxEnabled(): Boolean = java.lang.Boolean.getBoolean("torlanix.px")

    /** Whether product cards offer add to cart; on unless `torlanix.noAddToCart` is set. */
    @JvmStatic
    fun isAddToCartActionEnabled(): Boolean = !java.lang.Boolean.getBoolean("torlanix.noAddToCart")

    /** The shop id as the web API takes it. */
    val shopIdInt: Int get() = shopId

    @JvmStatic
    fun getInstance(): AppConfig = this

    private val platformConfig = PlatformConfig()

    /** The shop's settings for this platform. */
    @JvmStatic
    fun getPlatformConfig(): PlatformConfig = platformConfig

    /** The login's reCAPTCHA: off unless the system property `torlanix.recaptchaKey` gives a site key. */
    val recaptchaConfig: Lazy<RecaptchaConfig> = lazy {
        System.getProperty("torlanix.recaptchaKey").let { RecaptchaConfig(it != null, it) }
    }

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

    /** The official shop's outer code; a host holding it counts as the shop's own. None by default. */
    @JvmField
    var officialShopOuterCode: String = ""

    /** Sends the BFF queries by their persisted ids instead of the query text. */
    @JvmField
    var isGraphQLServerPersistedQuery2: Boolean = false

    @JvmStatic
    fun getShopId(): Int = shopId

    /** The shop whose favourites the trace list asks for. */
    fun getFavoriteQueryParam(): Int = shopId
    /** The logged-in member's id (-1 when none). */
    fun getMemberId(): Long = app.startup.MemberPreferences().id

    /** The app's name as the device shows it (the application label). */
    @JvmStatic
    fun getAppName(): String = AppContextHolder.context.applicationInfo.loadLabel(AppContextHolder.context.packageManager).toString()

    /** The application id (the FileProvider authority's prefix). */
    @JvmStatic
    fun getApplicationId(): String = appPackageName

    /** Whether a member is logged in; a logout sets it off. */
    @JvmField
    var isLoginStatus: Boolean = false

    @JvmStatic
    fun getOfficialShopOuterCode(): String = officialShopOuterCode

    @JvmStatic
    fun getOfficialShopSecret(): String = officialShopSecret

    @JvmStatic
    fun setOuterMemberCode(code: String) {
        memberPrefs2.outerMemberCode = code
    }

    @JvmStatic
    fun getVersionName(): String = getAppVersion()

    /** The app's version name, as the package manager has it. */
    @JvmStatic
    fun getAppVersion(): String = AppContextHolder.context.packageManager
        .getPackageInfo(AppContextHolder.context.packageName, 0).versionName.orEmpty()

    /** Switches the shop's remote config sets (in-app update). */
    val configSettings = settings.ConfigSettings()

    fun shopId(): Int = shopId

    @JvmStatic
    fun getAppServer2(): String = appServer2

    @JvmStatic
    fun getWebServer2(): String = webServer2

    @JvmStatic
    fun getHost(): String = webServer2

    /** The shop the store-stock requests ask for (app.storestock.result.ConfigHolder reads it under this name). */
    @JvmStatic
    fun getCacheKey(): Int = shopId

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

    /** The debug menu's entries for developers (app.debugmenu.DebugMenu): debug builds. */
    @JvmStatic
    fun isDebugBuild(): Boolean = isDebugMode()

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

    /** The shop's region code, as RegionCode values spell it. */
    @JvmStatic
    fun getRegionCode(): String = RegionCode.findByType(getRegion()).value

    /** Whether the shop sells for its physical stores too (a store's cart carries its locationId). */
    @JvmStatic
    fun isLocationEnabled(): Boolean = java.lang.Boolean.getBoolean("torlanix.location")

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

    /** The languages the app can be switched to, by language tag, with the name each is listed under. */
    val languageMap: Map<String, String> = linkedMapOf("zh-TW" to "繁體中文", "en-US" to "English")

    /** The currencies prices can be shown in, by code, with the name each is listed under. */
    val currencyMap: Map<String, String> = linkedMapOf("TWD" to "NT$ TWD", "USD" to "US$ USD")

    /** Whether a wallet launch first shows the activation welcome page (WalletWelcomeActivity). */
    var walletWelcomeEnabled: Boolean = true

    fun isWalletWelcomeEnabled(): Boolean = walletWelcomeEnabled

    // ---- wallet (wallet.WalletManager and the wallet launcher stores) ----
    /** The wallet talks to its sandbox servers in debug builds. */
    @JvmStatic
    fun isSandbox(): Boolean = isDebugMode()

    @JvmStatic
    fun isSandboxMode(): Boolean = isSandbox()

    /** The card-payment SDK's (TapPay's) app id and key, from the shop's build: the system property `torlanix.tapPay` (`ID:KEY`); none unless it is set. */
    var tapPay: TapPaySetting? = System.getProperty("torlanix.tapPay")?.split(":", limit = 2)?.let { TapPaySetting(it[0].toInt(), it.getOrElse(1) { "" }) }

    @JvmStatic
    fun getTapPaySetting(): TapPaySetting? = tapPay

    class TapPaySetting(private val appId: Int, private val appKey: String) {
        fun appId(): Int = appId
        fun appKey(): String = appKey
    }

    /** The shop's settings merged from the build and the server: the wallet's key and switch. */
    @JvmField
    val mergeConfig = MergeConfig()

    @JvmStatic
    fun getMergeConfig(): MergeConfig = mergeConfig

    /** The member's own settings (the member's wallet switch). */
    val memberPrefs2: MemberPreferences by lazy { MemberPreferences(appContext!!) }

    /** The name the shop gives its wallet (from the member settings). */
    val walletName: String
        get() = memberPrefs2.walletName

    /** A logged-out member goes through the wallet welcome page rather than straight to login. */
    @JvmField
    var redirectContract: Boolean = false

    @JvmStatic
    fun useRedirectContract(): Boolean = redirectContract
    /** The member features this shop runs (the VIP member module by default). */
    val memberFeatures: MutableSet<MemberFeature> = mutableSetOf(MemberFeature.MemberModule)

    fun isEnabledFor(feature: MemberFeature): Boolean = feature in memberFeatures

    fun isEnabled(feature: MemberFeature): Boolean = isEnabledFor(feature)

    /** The app's feature switches: the CMS member card shows where the shop runs its VIP member module. */
    object FeatureSettings {
        val showMemberCard: Boolean get() = isEnabledFor(MemberFeature.MemberModule)
    }

    fun getFeatureSettings(): FeatureSettings = FeatureSettings

    /** The member zone's display settings, as the last member-zone load got them. */
    var memberCardEnabled: Boolean = false
    /**
     * The member's wallet as the member settings give it (`isEnabled`, `walletName`, `publishableKey`):
     * the member's own switch and the wallet's name are kept in [memberPrefs2], the shop's wallet
     * switch and publishable key in [mergeConfig].
     */
    var walletSettings: Map<String, Any?>? = null
        set(value) {
            field = value
            value ?: return
            val key = value["publishableKey"] as? String
            memberPrefs2.isWalletEnabled = value["isEnabled"] == true
            memberPrefs2.walletName = value["walletName"] as? String ?: ""
            mergeConfig.config.walletSetting.isEnabled = !key.isNullOrEmpty()
            mergeConfig.config.settings.key = key.orEmpty()
        }
    var stampPointEnabled: Boolean = false

    fun isMemberCardEnabled(): Boolean = memberCardEnabled
    fun setMemberFlagC(enabled: Boolean) { memberCardEnabled = enabled }
    fun setAppSettingFlag(enabled: Boolean) { stampPointEnabled = enabled }
    fun setEnableMembershipCard(enabled: Boolean) { memberCardEnabled = enabled }
    fun setWalletSetting(settings: Map<String, Any?>?) { walletSettings = settings }
    fun setEnableStampPoint(enabled: Boolean) { stampPointEnabled = enabled }

    /** The member zone's version; 2 words the customer-service row as the older zone did. */
    var brivaNorVersion: Int = 3

    /** The navigation page's version: 2 is the multi-layer page (MultiLayerNavigationFragment) the app shows. */
    fun sideBarVersion(): Int = 2

    /** The member's employee referral code, empty until the member has one. */
    var employeeReferrerCode: String = ""

    fun getReferrerCode(): String = employeeReferrerCode

    /** The first page of a paged list. */
    const val defaultPageIndex: Int = 0
    /** Whether the shop's app shows member-card barcodes (the card manager's rows). */
    var membershipCardEnabled: Boolean = true

    fun isMembershipCardEnabled(): Boolean = membershipCardEnabled

    /** Whether the shop counts purchases in its physical stores (the member's store consumption row). */
    var storePurchaseEnabled: Boolean = false

    fun isStorePurchaseEnabled(): Boolean = storePurchaseEnabled

    /** Whether this device can draw barcodes (the member card row's barcode). */
    var isBarcodeSupported: Boolean = true

    /** The language the shop's information is asked in. */
    fun getShopInfoParam(): String = java.util.Locale.getDefault().toLanguageTag()

    /** The same configuration, for callers that reach it as an instance or as the app's settings. */
    @get:JvmName("instanceConfig")
    val instance: AppConfig get() = this
    val appSettings: AppConfig get() = this

    /** Whether the shop takes catering reservations: the remote configuration's switch "catering". */
    fun isCateringEnabled(): Boolean = getPlatformConfig().switchMap["catering"] == true
    val appInfoProvider: AppConfig get() = this

    /** The outside apps' settings; an app without one is never launched or handed a link. */
    val thirdPartyApps: MutableMap<app.thirdparty.AppType, thirdparty.AppInfo> = mutableMapOf()

    fun findByEnum(type: app.thirdparty.AppType): thirdparty.AppInfo? = thirdPartyApps[type]

    /** Fills [thirdPartyApps] from the app's settings file (res/raw/third_party_apps.json: AppType name to AppInfo). */
    fun loadThirdPartyApps(context: android.content.Context) {
        val json = context.resources.openRawResource(app.startup.R.raw.third_party_apps).reader().use { it.readText() }
        val type = object : com.google.gson.reflect.TypeToken<Map<app.thirdparty.AppType, thirdparty.AppInfo>>() {}.type
        thirdPartyApps.putAll(com.google.gson.Gson().fromJson<Map<app.thirdparty.AppType, thirdparty.AppInfo>>(json, type))
    }

    /** The outside apps' settings, looked up by [findByEnum]. */
    val appInfoRegistry: AppConfig get() = this

    /** The app's own package name. */
    val appPackageName: String get() = AppContextHolder.context.packageName
    fun getPackageName(): String = appPackageName

    /** Whether this build is sold outside Google Play (its updates come from the shop's own page). */
    fun isNonGooglePlay(): Boolean = java.lang.Boolean.getBoolean("torlanix.nonGooglePlay")

    /** Whether this is a brand's app (with the brand's own logo) rather than a shop's. */
    /** The shop lets only members in: leaving the member zone logged out goes to the login page. */
    fun isLoginRequired(): Boolean = java.lang.Boolean.getBoolean("torlanix.loginRequired")

    fun isBrandApp(): Boolean = java.lang.Boolean.getBoolean("torlanix.brandApp")

    /** The page a VIP member link opens in, by the shop's brand (the setting torlanix.brand). */
    fun vipLinkStyle(): VipLinkStyle =
        VipLinkStyle.entries.firstOrNull { it.name.equals(shopconfig.ShopSettings.instance.getBrand(), true) } ?: VipLinkStyle.NONE

    // CMS pages: the app's code (in the path of its own APK) and whether links carry the service type.
    @JvmField
    var appCode: String = System.getProperty("torlanix.appCode") ?: "shop"

    @JvmStatic
    fun getAppCode(): String = appCode

    /** The app's code as the shop-kind checks compare it ("px" for the PX shop). */
    val stringValue: String get() = appCode

    @JvmField
    var serviceTypeEnabled: Boolean = false

    @JvmStatic
    fun isServiceTypeEnabled(): Boolean = serviceTypeEnabled

    /** Which text a sold-out product shows (0 sold out, 1 restock), kept in the app's preferences. */
    val soldOutTypeSettings: SoldOutTypeSettings by lazy { SoldOutTypeSettings(AppContextHolder.context) }

    /** The app's own language and currency, used when the shop's settings give none or an unknown one. */
    var defaultLanguage: String = "zh-TW"
    var defaultCurrency: String = "TWD"

    /** Always show the default language, whatever was detected or chosen. */
    var isForceDefaultLanguage: Boolean = java.lang.Boolean.getBoolean("torlanix.forceDefaultLanguage")

    /** Whether the remote configuration turns on branch links. */
    var isSupportBranch: Boolean = false

    /** The member picks a retail store only in the PX shop. */
    val isRetailStoreEnabled: Boolean get() = isPxEnabled()

    // ---- navigation page: the sections and entries the shop's sidebar settings turn on ----
    /** The navigation page's sections (com.torlanix.sidebar.newsidebar.SidebarModule names), in order. */
    var sidebarModuleOrder: List<String> = listOf("Category")
    var isCouponListVisible: Boolean = false
    private var sidebarSettings = multilayer.SidebarSettings()

    fun applySidebarSettings(settings: multilayer.SidebarSettings) {
        sidebarSettings = settings
        sidebarModuleOrder = settings.moduleOrder
        isCouponListVisible = settings.couponListVisible
        memberFeatures.retainAll { it == MemberFeature.MemberModule }
        settings.features.forEach { name -> MemberFeature.values().firstOrNull { it.name == name }?.let { memberFeatures.add(it) } }
    }

    fun isFeatureEnabled(feature: MemberFeature): Boolean = isEnabledFor(feature)

    /** A feature's setting: the fan page's id for FacebookPage. */
    fun getFeatureSetting(feature: MemberFeature): FeatureSetting? =
        if (feature == MemberFeature.FacebookPage) sidebarSettings.fanPageId?.let { FeatureSetting(it) } else null

    fun isFanPageWebEnabled(): Boolean = sidebarSettings.fanPageWeb

    fun isCouponEnabled(): Boolean = isFeatureEnabled(MemberFeature.ECoupon)

    fun hasPhysicalStore(): Boolean = sidebarSettings.physicalStore

    fun hasMemberBarCode(): Boolean = sidebarSettings.memberBarCode

    fun hasEInvoiceCarrier(): Boolean = sidebarSettings.eInvoiceCarrier

    /** The navigation page keeps its data in the primary cache, the PX shop in the secondary one. */
    fun usePrimaryNavigationCache(): Boolean = !isPxEnabled()
}

data class FeatureSetting(val value: String)

/** Member features a shop may run. */
enum class MemberFeature { LocationMember, MemberModule, Article, Album, Video, FacebookPage, LocationWizard, ECoupon, Referee }
