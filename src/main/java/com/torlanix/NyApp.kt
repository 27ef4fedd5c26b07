/*
 * Boots the application process: attachBaseContext decides whether this process gets full setup,
 * and onCreate then builds the app's singletons in a fixed order, parses the theme JSON, loads
 * modules through ServiceLoader and sets up the router. The appComponent field links the two
 * callbacks. It is set only when attachBaseContext gets past its early returns, and onCreate stops
 * at once while it is null. findModule and the router config loop both read
 * ApplicationEnv.moduleApplications, so that list must be filled before either runs. The three
 * third-party SDK classes are initialized midway, but ThirdPartySdkManager.start runs last, after
 * the router.
 */
package com.torlanix

import analytics.CartController
import analytics.FbInitializer
import analytics.FirebaseAnalyticsHelper
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Process
import app.AnalyticsLifecycle
import app.startup.AppContextHolder
import app.startup.AppResourceProvider
import app.startup.MemberPreferences
import appinfo.AppInfoRegistry
import appstate.AppStateHelper
import ads.AdsProviderShell
import cardutils.CardUtils
import cart.CartControllerListenerImpl
import classifier.AdsRouterImpl
import app.cms.AppComponent
import com.facebook.stetho.Stetho
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.torlanix.base.router.LowMemoryGlobalInterceptor
import com.torlanix.cms.CmsContext
import com.torlanix.data.model.shopapp.home.ShopHomeTemplate
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.router.RouterAtlas
import com.torlanix.thirdpartysdk.ThirdPartySdkLoader
import com.torlanix.thirdpartysdk.ThirdPartySdkManager
import com.torlanix.thirdpartysdk.ThirdPartySdkSetup
import app.config.AppConfig
import app.config.AppInfoProvider
import app.config.CmsConfig
import config.ThemeType
import contextmodule.ContextProviderShell
import coremodule.CoreModuleProvider
import de.greenrobot.event.EventBus
import de.greenrobot.event.EventBusBuilder
import de.greenrobot.event.EventBusException
import app.shoppingcart.support.SystemPropertyCheck
import hash.HashUtilsHolder
import interceptor.InterceptorService
import lifecycle.ActivityLifecycleTracker
import listeners.ListenerHolder
import locale.InstanceConfig
import matcher.Matcher
import matcher.MatcherComparator
import matcher.MatcherService
import modules.AdsHandlerRegistry
import modules.ApplicationEnv
import modules.ModuleApplication
import modules.RouterProviderModule
import moduleshell.ModuleProviderShell
import navigation.NavInflateCallback
import network.NetworkSetup
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouter as NyRouterEngine
import nyrouter.RouteInfo
import nyrouter.RouterConfig
import nyrouter.RouterInitCallback
import nyrouter.RouterService
import plugin.PluginProviderShell
import price.PriceFormatHelper
import productinfo.ProductInfoProviderShell
import routes.RouteAtlasProvider
import app.censor.CensorConfig as CensorHelper
import services.AppServices
import theme.CartManager
import analytics.Analytics
import app.poller.ImageLoader
import app.poller.Logger
import util.ShopTemplateHolder
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.HashSet
import java.util.ServiceLoader

class NyApp : Application() {

    /**
     * Stays null in isolated processes, or before Android P when listing running processes throws
     * SecurityException. In either case onCreate skips all of its setup.
     */
    var appComponent: AppContextHolder? = null

    /**
     * On P and later an isolated process only calls super. Before P, a SecurityException from
     * runningAppProcesses is handled the same way. Every path ends in super.attachBaseContext.
     */
    override fun attachBaseContext(base: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Process.isIsolated()) {
                super.attachBaseContext(base)
                return
            }
        } else {
            try {
                val manager = base.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // The result is discarded. The call is there only to find out whether it throws
                // SecurityException.
                manager.runningAppProcesses
            } catch (even: SecurityException) {
                super.attachBaseContext(base)
                return
            }
        }

        appComponent = AppContextHolder(this)

        AppConfig.appContext = base
        // Firebase is initialized this early only when the build fingerprint is "robolectric", the
        // value seen under Robolectric.
        if ("robolectric" == Build.FINGERPRINT) {
            FirebaseApp.initializeApp(base)
        }

        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        // Copies the field into a non-null local. If it is null, nothing below runs, including
        // module loading, the router and the SDK start.
        val appComponent = this.appComponent ?: return
        AppServices.getInstance().resourceProvider = AppResourceProvider(appComponent)
        AppConfig.loadThirdPartyApps(this)
        // Creates the helper only if none exists, so an existing instance is kept.
        if (AppStateHelper.instance == null) {
            AppStateHelper.instance = AppStateHelper(this)
        }

        // Stetho starts in debug mode or on a debuggable build, but never under Robolectric.
        if (AppConfig.isDebugMode() || SystemPropertyCheck.isDebuggable) {
            if ("robolectric" != Build.FINGERPRINT) {
                Stetho.initializeWithDefaults(this)
            }
        }

        FbInitializer.instance = FbInitializer(FbInitializer.Config(AppContextHolder.application))

        // greenrobot EventBus throws EventBusException if a default instance already exists. That
        // case is ignored, and the existing bus stays in use.
        try {
            val builder: EventBusBuilder = EventBus.builder()
            builder.logNoSubscriberMessages(false)
            builder.installDefaultEventBus()
        } catch (ignore: EventBusException) {
        }

        Analytics.getInstance().cartController = CartController()
        ListenerHolder.getInstance().cartControllerListener = CartControllerListenerImpl()

        val localeConfig = InstanceConfig(AppContextHolder.context)
        PriceFormatHelper.instance = PriceFormatHelper(localeConfig)

        val memberPreferences = MemberPreferences()
        // A uid of -1 means no member is stored, so Crashlytics is given no user id.
        if (memberPreferences.uid != -1L) {
            val logger = Logger.getInstance()
            val usrId = memberPreferences.uidString
            if (logger.enabled) {
                logger.getCrashlytics().setUserId(usrId)
            }
        }

        val memberPref = MemberPreferences()
        val hashUtils = HashUtilsHolder.getInstance(AppContextHolder.context)
        if (memberPref.uid != -1L) {
            hashUtils.setUserId(memberPref.uidString)
        }
        // The access key is always passed on. Only the user id is guarded by the uid check.
        hashUtils.setAccessKey(memberPref.accessKey)

        val logger = Logger.getInstance()
        // Tags crash reports with the shop id and every server host name, but only when the logger
        // is enabled.
        if (logger.enabled) {
            logger.getCrashlytics().setCustomKey("NyConfig.SHOP_ID", AppConfig.getShopId())
            logger.getCrashlytics().setCustomKey(
                "NyConfig.API_SERVER_HOST_NAME",
                AppConfig.getApiServerHostName()
            )
            logger.getCrashlytics().setCustomKey(
                "NyConfig.API2_SERVER_HOST_NAME",
                AppConfig.getApi2ServerHostName()
            )
            logger.getCrashlytics().setCustomKey(
                "NyConfig.CDN_SERVER_HOST_NAME",
                AppConfig.getCdnServerHostName()
            )
            logger.getCrashlytics().setCustomKey(
                "NyConfig.WEB_SERVER_HOST_NAME",
                AppConfig.getWebServerHostName()
            )
        }

        NetworkSetup.init(AppConfig, AppContextHolder.context)

        AppInfoRegistry.provider = AppInfoProvider()

        val censorMode = AppConfig.censorMode
        // Created once, using the censor mode read at that moment. Later changes to
        // AppConfig.censorMode do not reach an existing instance.
        if (CensorHelper.instance == null) {
            CensorHelper.instance = CensorHelper(censorMode)
        }
        ImageLoader.instance = ImageLoader(AppContextHolder.application, R.drawable.bg_default)

        // Parsed on the calling thread during onCreate. The template stored in ShopTemplateHolder
        // is null if reading the raw resource failed.
        val shopHomeTemplate = getShopHomeTemplate(AppInfoRegistry.gson, AppConfig)
        ShopTemplateHolder.getInstance().shopHomeTemplate = shopHomeTemplate

        ThirdPartySdkSetup.init(this)
        ThirdPartySdkManager.init(this)
        ThirdPartySdkLoader.init(this)

        FirebaseAnalyticsHelper.getInstance().init(AppContextHolder.application)

        // Register Activity Lifecycle callbacks
        val analyticsCallbacks = AnalyticsLifecycle(appComponent)
        AppContextHolder.application.registerActivityLifecycleCallbacks(analyticsCallbacks)
        val application = AppContextHolder.application
        val lifecycleTracker = ActivityLifecycleTracker(application)
        application.registerActivityLifecycleCallbacks(lifecycleTracker)

        try {
            // Builds CmsContext through its no-argument constructor. Any exception from
            // construction or from the cast leaves component unchanged.
            appComponent.component = CmsContext::class.java.newInstance() as AppComponent
        } catch (e: Exception) {
            // ignore
        }

        CmsConfig.instance = CmsConfig(
            AppContextHolder.application,
            AppConfig.cmsEnabled
        )

        CartManager.instance = CartManager(AppContextHolder.application)

        val classifier = AdsRouterImpl()
        AdsHandlerRegistry.classifier = classifier

        // The field was already checked non-null at the start of onCreate, so this block runs
        // whenever execution reaches it.
        if (this.appComponent != null) {
            val moduleApplication = AppContextHolder.application
            // ServiceLoader lists ModuleApplication implementations. The list is read once and
            // stored, then reused by findModule and by the router config loop below. Modules that
            // are app.shell.AppModule get initialize(this) before any provider is looked up.
            val services = ServiceLoader.load(ModuleApplication::class.java).iterator()
            ApplicationEnv.moduleApplications = services.asSequence().toList()
            ApplicationEnv.moduleApplications.filterIsInstance<app.shell.AppModule>().forEach { it.initialize(this) }

            // Each findModule throws RuntimeException when no loaded module has the requested
            // type, so one missing provider aborts startup. ProductInfoProviderShell is set up
            // without the application.
            val moduleProvider: ModuleProviderShell = findModule()
            moduleProvider.init(moduleApplication)

            val moduleCoreClassProvider: CoreModuleProvider = findModule()
            moduleCoreClassProvider.init(moduleApplication)

            val adsClassProvider: AdsProviderShell = findModule()
            adsClassProvider.init(moduleApplication)

            val contextClassProvider: ContextProviderShell = findModule()
            contextClassProvider.init(moduleApplication)

            val pluginClassProvider: PluginProviderShell = findModule()
            pluginClassProvider.init(moduleApplication)

            val productInfoClassProvider: ProductInfoProviderShell = findModule()
            productInfoClassProvider.setup()
        }

        // Router configs come from three sources: the root RouterAtlas for this package,
        // RouteAtlasProvider, and each RouterProviderModule's config. Equal configs are kept only
        // once. In the union the root atlas comes first, but the others follow HashSet order, not
        // module order.
        val factoryHashSet: MutableSet<RouterConfig?> = HashSet()
        val rootAtlas = RouterAtlas(packageName)
        factoryHashSet.add(rootAtlas)

        val routerInterceptorFactories = CardUtils.listOf(LowMemoryGlobalInterceptor())
        val otherAtlasHashSet: MutableSet<RouterConfig?> = HashSet()
        otherAtlasHashSet.add(RouteAtlasProvider())
        for (module in ApplicationEnv.moduleApplications) {
            if (module is RouterProviderModule) {
                otherAtlasHashSet.add(module.getRouterConfig())
            }
        }
        val configs = factoryHashSet + otherAtlasHashSet

        // The router is set up once per process. Inside the lock it sets the context, builds a
        // RouterService with fresh interceptor and matcher services, and calls Airport.init. It
        // then sets isInit, which the matcher step below requires.
        if (!NyRouter.isInitialized) {
            // re-apply the current router logger
            val routerLogger = NyRouterEngine.logger
            NyRouterEngine.logger = routerLogger
            NyRouterEngine.logger.log(message = "NyRouter init start.")
            synchronized(NyRouterEngine.Companion) {
                NyRouterEngine.context = this
                val interceptorService = InterceptorService()
                val matcherService = MatcherService()
                NyRouterEngine.routerService = RouterService(interceptorService, matcherService)
                val routerContext = NyRouterEngine.context
                    ?: throw InitException("_NyRouter context not init!")
                Airport.init(routerContext, routerInterceptorFactories, RouterInitCallback)
                NyRouterEngine.logger.log(message = "NyRouter init success!")
                NyRouterEngine.isInit = true
                Handler(Looper.getMainLooper())
            }
            NyRouter.isInitialized = true
            NyRouterEngine.logger.log(message = "NyRouter init over.")

            // Each config may supply a navigation resource to inflate into Airport, matchers, and
            // routes. A config may supply none of them, and so may a null config.
            for (config in configs) {

                config?.getNavigationResId()?.let { navigationResId ->
                    Airport.navInflater.inflate(this, navigationResId.toInt(), NavInflateCallback)
                }

                config?.getMatchers()?.let { matchers ->
                    if (!NyRouterEngine.isInit) {
                        throw InitException("NyRouterCore::Init::Invoke init(context) first!")
                    }
                    synchronized(NyRouterEngine::class.java) {
                        if (NyRouterEngine.instance == null) {
                            NyRouterEngine.instance = NyRouterEngine()
                        }
                    }
                    val matcherService = NyRouterEngine.routerService.matcherService
                    // Matchers that target String are inserted at the front of priorityMatchers.
                    // The config's full list, including those same String matchers, is sorted with
                    // MatcherComparator and appended to matchers. For example, from [A for Int, B
                    // for String], B goes to index 0 of priorityMatchers and both go into matchers
                    // in comparator order.
                    val stringMatchers = matchers.filterIsInstance<Matcher>()
                        .filter { it.getTargetClass() == String::class }
                    matcherService.priorityMatchers.addAll(0, stringMatchers)
                    val sortedMatchers = matchers.toMutableList()
                    sortedMatchers.sortWith(MatcherComparator(stringMatchers))
                    matcherService.matchers.addAll(sortedMatchers)
                }

                // Routes are keyed by path, so a later config's route with the same path replaces
                // an earlier one.
                config?.getRoutes()?.let { routes ->
                    for (route in routes) {
                        (Airport.routeMap as HashMap<String, RouteInfo>)[route.path] = route
                    }
                }
            }
        }

        // Runs even when the router was already initialized and the block above was skipped.
        ThirdPartySdkManager.start(this)
    }

    /**
     * Returns the first loaded module that is a T. Making T reified lets the is-check use the real
     * type at runtime. If none match, it throws RuntimeException naming T's simple class name.
     */
    private inline fun <reified T> findModule(): T {
        for (module in ApplicationEnv.moduleApplications) {
            if (module is T) {
                return module
            }
        }
        throw RuntimeException("ModuleProvider can't find " + T::class.java.simpleName)
    }

    /**
     * ThemeType.A reads theme_json; any other theme type reads theme_json_old. If an IOException
     * occurs, json is null, and Gson returns null for a null string, so the caller stores a null
     * template.
     */
    private fun getShopHomeTemplate(gson: Gson, appConfig: AppConfig): ShopHomeTemplate? {
        val themeFile: InputStream
        themeFile = if (appConfig.getThemeType() == ThemeType.A) {
            AppContextHolder.application.resources.openRawResource(R.raw.theme_json)
        } else {
            AppContextHolder.application.resources.openRawResource(R.raw.theme_json_old)
        }
        val outputStream = ByteArrayOutputStream()
        val json: String? = try {
            val buffer = ByteArray(themeFile.available())
            themeFile.read(buffer)
            outputStream.write(buffer)
            outputStream.close()
            themeFile.close()
            outputStream.toString()
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }

        return gson.fromJson(json, ShopHomeTemplate::class.java)
    }
}
