/*
 * Starts the router the same way for every test, from the app's route and matcher configs plus a
 * test config. It then checks how route keys, URLs and login guards turn into started activities
 * and fragments. Navigation goes through the application context, and Robolectric's shadow records
 * each started intent. The tests read those intents with nextStartedActivity and often replay one
 * by building the named host activity and idling the main looper so its fragment loads. URL
 * overriders are checked the same way: a true result means they started their own intents. @After
 * clears the route map and resets the login check, because both live in static router state that
 * outlives a single test.
 */
package app.navigation.routes

import android.app.Activity
import android.os.Bundle
import app.config.AppConfig
import com.torlanix.category.CategoryOrderBy
import com.torlanix.px.salepagelist.PxSalePageListMainFragment
import network.NetworkSetup
import android.content.Context
import android.os.Looper
import app.webview.urloverride.PluspayUrlOverrider
import app.webview.urloverride.ICashPayUrlOverrider
import app.thirdparty.AppType
import thirdparty.AppInfo
import melnolor.state.WebPageState
import web.intercept.WebViewScope
import app.garvinor.LoginInterceptorConfigurer
import app.navigation.builder.RouteCreator
import app.route.RouteHandler
import app.routes.RouteFactory
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.LowMemoryGlobalInterceptor
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.RouteNames
import com.torlanix.nineyirouter.airport.Airport
import com.torlanix.nineyirouter.exception.InitException
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.nineyirouter.airport.RouteType
import com.torlanix.nineyirouter.service.UrlDeterminer
import com.torlanix.router.RouterAtlas
import com.torlanix.web.MyInvoiceDetailFragment
import com.torlanix.web.BrireDexFragment
import com.torlanix.web.FeverSocialWebFragment
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import app.startup.R
import interceptor.InterceptorService
import matcher.Matcher
import matcher.MatcherComparator
import matcher.MatcherService
import nyrouter.RouteInfo
import nyrouter.RouterConfig
import nyrouter.RouterInitCallback
import nyrouter.RouterService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import routes.RouteAtlasProvider
import support.idleUntil
import support.webRequest

/**
 * Empty activities the test config registers, so a route can be checked by the class name in its
 * started intent without a real screen.
 */
class RoutedActivity : Activity()
class LoginActivity : Activity()

/** A shop URL of the pay-promotion page, as a module's determiner would match it. */
object PayPromotionUrlDeterminer : UrlDeterminer() {
    /**
     * The regex is case-insensitive, so a mixed-case path still matches, and the optional slash
     * admits a trailing slash.
     */
    override fun matches(target: String) = matchesPattern(target, Regex("/v2/official/paypromotion/?", RegexOption.IGNORE_CASE))
    /**
     * Whatever the matched URL, including its query, the result is the pay-promotion web route
     * key.
     */
    override fun toRouteMeta(target: String, context: Context): RouteMeta = NyRouter.build(PayPromotionWebRoute.key)
}

@RunWith(RobolectricTestRunner::class)
class RouterTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The app's tables register its screens; the test adds a stand-in activity, a URL determiner and the login route. */
    private val testRoutes = object : RouterConfig {
        // The test config's one matcher is the determiner above.
        override fun getMatchers(): List<RouteHandler<*>> = listOf(PayPromotionUrlDeterminer)
        // RouteCreator registers RoutedActivity under the barcode scanner route. A RouteInfo adds
        // the login-main route key pointing at LoginActivity, so a login redirect can be checked
        // by class name.
        override fun getRoutes() = RouteCreator().apply {
            activity { it.register(RoutedActivity::class.java.name, BarcodeScannerRoute) }
        }.routes + RouteInfo(RouteNames.routingLoginMainActivity, LoginActivity::class.java.name, RouteType.ACTIVITY)
    }

    /** NyApp.onCreate's router set-up, over the app's configs and the test's. */
    @Before
    fun startRouter() {
        NyRouter.context = app
        // The router context, services and both init flags are set directly. The builders throw
        // InitException while isInitialized is false, as a test below shows.
        NyRouter.routerService = RouterService(InterceptorService(), MatcherService())
        // Airport gets the low-memory global interceptor and the init callback.
        Airport.init(app, listOf(LowMemoryGlobalInterceptor()), RouterInitCallback)
        NyRouter.isInit = true
        NyRouter.isInitialized = true
        // Configs are applied in order: the app's atlas, the route atlas provider, then the test's
        // routes. A later route with the same path replaces an earlier one in the map.
        for (config in listOf(RouterAtlas(app.packageName), RouteAtlasProvider(), testRoutes)) {
            config.getMatchers()?.let { matchers ->
                val matcherService = NyRouter.routerService.matcherService
                // Matchers whose target class is String are gathered on their own.
                val stringMatchers = matchers.filterIsInstance<Matcher>().filter { it.getTargetClass() == String::class }
                // Each config's string matchers are inserted at the front of priorityMatchers, so
                // a later config's string matchers come before an earlier one's.
                matcherService.priorityMatchers.addAll(0, stringMatchers)
                // All of the config's matchers, string ones included, also join the general list,
                // sorted by MatcherComparator against this config's string matchers.
                matcherService.matchers.addAll(matchers.sortedWith(MatcherComparator(stringMatchers)))
            }
            // routeMap is cast to a mutable HashMap so each route can be stored by its path.
            config.getRoutes()?.forEach { (Airport.routeMap as HashMap<String, RouteInfo>)[it.path] = it }
        }
    }

    @After
    fun stopRouter() {
        // The map is only cleared here; @Before fills it again for the next test.
        Airport.routeMap.clear()
        NyRouter.isInitialized = false
        // Tests pin isLoggedIn to a fixed answer; this puts back the real login check.
        LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() }
    }

    @Test
    fun activityRouteKeyStartsItsActivityWhichOpensTheFragmentRouteItCarries() {
        // Pinned to logged in, so the login guard lets the route through.
        LoginInterceptor.isLoggedIn = { true }
        val page = MyInvoiceDetailFragmentArgs(url = "https://shop/invoice/1").toBundle()
        // The activity route carries the fragment's route key and its args bundle. Navigating only
        // records an intent, which is replayed below.
        RouteFactory.webViewContentActivity(WebActivityArgs(MyInvoiceDetailFragmentArgsRoute.getKey(), page)).navigate(app)

        val intent = shadowOf(app).nextStartedActivity
        // The recorded intent builds WebViewContentActivity; idling the main looper lets it commit
        // its fragment and load the URL.
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = host.supportFragmentManager.findFragmentById(R.id.content_frame) as MyInvoiceDetailFragment
        // The web view's last loaded URL is the one from the fragment args.
        assertEquals("https://shop/invoice/1", shadowOf(fragment.getWebView()).lastLoadedUrl)
    }

    @Test
    fun contentHolderRouteKeyOpensThePageRouteItsBundleNames() {
        LoginInterceptor.isLoggedIn = { true }
        val page = MyInvoiceDetailFragmentArgs(url = "https://shop/invoice/2").toBundle()
        // ContentFragmentHolderActivity reads the page's route key from FRAGMENT_KEY in the same
        // bundle as the page's args.
        page.putString(ContentFragmentHolderActivity.FRAGMENT_KEY, MyInvoiceDetailFragmentArgsRoute.getKey())
        // The route is built by key and given its arguments through withInfo.
        NyRouter.build(ContentFragmentHolderRoute.key)
            .withInfo(ContentRedirectInfoLambda(ContentRedirectActivityArgs(page))).navigate(app)

        val intent = shadowOf(app).nextStartedActivity
        // The intent's component confirms the holder activity was chosen before it is built.
        assertEquals(ContentFragmentHolderActivity::class.java.name, intent.component?.className)
        val host = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = host.supportFragmentManager.findFragmentById(R.id.content_frame) as MyInvoiceDetailFragment
        assertEquals("https://shop/invoice/2", shadowOf(fragment.getWebView()).lastLoadedUrl)
    }

    @Test
    fun regularOrderRouteKeyOpensTheMembersRegularOrderPage() {
        LoginInterceptor.isLoggedIn = { true }
        // An empty bundle: the page builds its own URL from AppConfig's host.
        RouteFactory.webViewContentActivity(WebActivityArgs(BrireDexFragmentRoute.getKey(), Bundle())).navigate(app)
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = host.supportFragmentManager.findFragmentById(R.id.content_frame) as BrireDexFragment
        // The regular-order URL is the shop host plus a fixed path, over https.
        assertEquals("https://" + AppConfig.getHost() + "/V2/MyAccount/RegularOrderList", shadowOf(fragment.getWebView()).lastLoadedUrl)
    }

    @Test
    fun feverSocialRouteKeyOpensItsPageMarkedAsInTheAppWithOnlyTheCartButton() {
        LoginInterceptor.isLoggedIn = { true }
        val page = FeverSocialWebFragmentArgs(url = "https://shop/fever?a=1").toBundle()
        RouteFactory.webViewContentActivity(WebActivityArgs(FeverSocialWebFragmentRoute.getKey(), page)).navigate(app)
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = host.supportFragmentManager.findFragmentById(R.id.content_frame) as FeverSocialWebFragment
        // isFromApp=true is joined with an ampersand because the given URL already has a query.
        assertEquals("https://shop/fever?a=1&isFromApp=true", shadowOf(fragment.getWebView()).lastLoadedUrl)
        val menu = host.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        // The toolbar menu holds only the cart item.
        assertEquals(listOf(app.getString(R.string.toolbar_cart)), (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }

    @Test
    fun urlMatchedByADeterminerResolvesToItsRoute() {
        // Mixed case and a query string still match the determiner.
        val route = NyRouter.routerService.matcherService.match("https://shop.example/V2/Official/PayPromotion?x=1", app)
        assertEquals(PayPromotionWebRoute.key, route!!.path)
        // Without the v2/official prefix in the path, match returns null.
        assertEquals(null, NyRouter.routerService.matcherService.match("https://shop.example/paypromotion/other", app))
    }

    @Test
    fun loginGuardedRouteGoesToLoginWhileLoggedOutAndCarriesTheRoute() {
        // isLoggedIn is not pinned in this test, so the guard on this route sends the navigation
        // to login.
        NyRouter.build(BarcodeScannerRoute.key).navigate(app)

        val login = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The login intent's extras carry the original route meta, which is navigated again once
        // logged in.
        val after = LoginMainActivityArgs.fromBundle(login.extras!!).routeMeta!!
        assertEquals(BarcodeScannerRoute.key, after.path)

        LoginInterceptor.isLoggedIn = { true }
        // Navigating the carried route now reaches the RoutedActivity registered for the barcode
        // scanner key.
        after.navigate(app)
        assertEquals(RoutedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun loginGuardedRouteWhoseRuleNeedsNoLoginOpensWhileLoggedOut() {
        // Passing LoginInterceptorConfigurer as the route info lets this guarded route open while
        // logged out.
        NyRouter.build(BarcodeScannerRoute.key).withInfo(LoginInterceptorConfigurer).navigate(app)

        assertEquals(RoutedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun unregisteredKeyIsUnknownAndOpensNothing() {
        val route = NyRouter.build("com.torlanix.base.router.args.NotInTheBuild")
        // build still returns a route for a key no config registered; it is typed UNKNOWN, and
        // navigating it starts nothing.
        assertEquals(RouteType.UNKNOWN, route.routeType)
        route.navigate(app)
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test(expected = IllegalArgumentException::class)
    fun fragmentRouteOfAnActivityKeyIsRefused() {
        // WebViewContentRoute names an activity, so asking for a fragment route of it throws
        // IllegalArgumentException.
        RouteFactory.createFragmentRoute(WebViewContentRoute.key, CONTAINER)
    }

    @Test(expected = InitException::class)
    fun routeBuildersRefuseToRunBeforeTheRouterStarts() {
        // With the flag off, the RouteFactory builder throws InitException; @After turns the flag
        // off anyway.
        NyRouter.isInitialized = false
        RouteFactory.hotSaleRanking()
    }

    @Test
    fun externalRouteCarriesItsExtras() {
        val extras = android.os.Bundle().apply { putString("title", "shop") }
        val route = RouteFactory.createExternalRoute("https://shop.example/pay", action = "android.intent.action.VIEW", extras = extras)
        // Extras sit nested under an extras key in the route's own bundle, and the URL sits under
        // dataUrl.
        assertEquals("shop", route.extras.getBundle("extras")!!.getString("title"))
        assertEquals("https://shop.example/pay", route.extras.getString("dataUrl"))
    }

    @Test
    fun pluspayPaymentUrlOpensTheTradesOrderListAndFinishesThePage() {
        // A plain activity serves as the page the overrider may finish.
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val overrider = PluspayUrlOverrider(page)
        val scope = WebViewScope(WebPageState())
        // A URL off the payment host is not overridden.
        assertFalse(overrider.shouldOverride(scope, webRequest("https://shop.example/pay")))

        // A payment-host URL is overridden, and two intents are recorded; they are read in order
        // below.
        assertTrue(overrider.shouldOverride(scope, webRequest("https://payment-uat.pluspay.com.tw/pay?id=1")))
        // the link goes to the payment app, over the orders page
        assertEquals("https://payment-uat.pluspay.com.tw/pay?id=1", shadowOf(app).nextStartedActivity.dataString)
        val list = shadowOf(app).nextStartedActivity
        // The second intent opens the web content activity, with the trades-order fragment key in
        // its args.
        assertEquals(WebViewContentActivity::class.java.name, list.component!!.className)
        assertEquals("com.torlanix.base.router.args.MyTradesOrder", WebActivityArgs.fromBundle(list.extras!!).fragmentName)
        // The overrider also finishes the page it was given.
        assertTrue(page.isFinishing)
    }

    @Test
    fun iCashPayLinkGoesToTheAppOnlyWhenTheRegistryHoldsIt() {
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        val overrider = ICashPayUrlOverrider(page)
        val scope = WebViewScope(WebPageState())
        val link = "icashpay://pay?id=7"
        // With no registry entry for this app type, the link is left to the web view.
        AppConfig.thirdPartyApps.remove(AppType.ICashPay)
        assertFalse(overrider.shouldOverride(scope, webRequest(link)))

        // A registry entry for the app type is enough for the overrider to take the link.
        AppConfig.thirdPartyApps[AppType.ICashPay] = AppInfo("ICash Pay", "tw.icash.pay", "ICASHPAY://")
        try {
            assertTrue(overrider.shouldOverride(scope, webRequest(link)))
        } finally {
            AppConfig.thirdPartyApps.clear()
        }
        // As with the payment overrider, it starts the link, then the web content activity, and
        // finishes the page.
        assertEquals(link, shadowOf(app).nextStartedActivity.dataString)
        assertEquals(WebViewContentActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }

    private companion object {
        const val CONTAINER = 0x7f0a0001
    }

    @Test
    fun pxSalePageListRouteKeyOpensTheListWhichLoadsItsCategoryTabsFromTheBackend() {
        // This test reaches the backend, so networking is set up here rather than in @Before.
        NetworkSetup.init(AppConfig, app)
        // The fragment reads category 30 and the order key from its args.
        val args = Bundle().apply {
            putInt(PxSalePageListMainFragment.CATEGORY_ID, 30)
            putString(PxSalePageListMainFragment.ORDER_BY, "priceLowToHigh")
        }
        RouteFactory.webViewContentActivity(WebActivityArgs(PxSalePageListMainFragmentRoute.getKey(), args)).navigate(app)
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.supportFragmentManager.findFragmentById(R.id.content_frame) as PxSalePageListMainFragment

        // ChangeObserver kind 9 loads the tabs once the list's view is up
        val viewModel = fragment.getSalePageListViewModel()
        // Polls for up to ten seconds, sleeping 20 ms and idling the main looper, until the
        // category list arrives.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.categoryList.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The order string priceLowToHigh maps to CategoryOrderBy.PriceLowToHigh.
        assertEquals(CategoryOrderBy.PriceLowToHigh, viewModel.orderBy)
        assertEquals(listOf("Outerwear", "Accessories"), viewModel.categoryList.value!!.map { it.name })
        // The second tab's subcategories are checked too, so the nested lists come through as
        // well.
        assertEquals(listOf("Gloves", "Scarves"), viewModel.categoryList.value!![1].subCategories.map { it.name })
        // loadingEvent false shows loading was hidden once the tabs arrived.
        assertEquals(false, viewModel.loadingEvent.value)

        // a list the server refuses (a shop it doesn't know: 400) shows the error's toast, not empty tabs
        val shop = AppConfig.shopId
        // shopId is global, so it is swapped for this part and restored in finally, leaving later
        // tests on the original shop.
        AppConfig.shopId = 999
        try {
            RouteFactory.webViewContentActivity(WebActivityArgs(PxSalePageListMainFragmentRoute.getKey(), args)).navigate(app)
            val refused = (Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
                .supportFragmentManager.findFragmentById(R.id.content_frame) as PxSalePageListMainFragment).getSalePageListViewModel()
            // Waits for loading to end rather than for a list, because a refused load sets no
            // list.
            idleUntil { refused.loadingEvent.value == false }
            assertEquals(null, refused.categoryList.value)
            // The toast text starts with the HTTP status of the refusal.
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 400"))
        } finally {
            AppConfig.shopId = shop
        }
    }

    @Test
    fun payPromotionRouteKeyOpensThePromotionPageWithTheToolbarsHomeAndCartButtons() {
        LoginInterceptor.isLoggedIn = { true }
        val page = com.torlanix.base.router.args.PayPromotionWebFragmentArgs("https://shop/paypromotion", true).toBundle()
        RouteFactory.webViewContentActivity(WebActivityArgs(PayPromotionWebRoute.key, page)).navigate(app)
        // This activity is also made visible before the menu check below.
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = host.supportFragmentManager.findFragmentById(R.id.content_frame)
            as com.torlanix.product.deliverypayment.PayPromotionWebViewFragment
        assertEquals("https://shop/paypromotion", shadowOf(fragment.getWebView()).lastLoadedUrl)
        // onCreateOptionsMenu is called directly on a PopupMenu's empty menu to read which items
        // the activity adds.
        val menu = android.widget.PopupMenu(host, host.window.decorView).menu.also { host.onCreateOptionsMenu(it) }
        // Home then cart, in that order.
        assertEquals(listOf(app.getString(R.string.tab_home), app.getString(R.string.toolbar_cart)), (0 until menu.size()).map { menu.getItem(it).title.toString() })
    }
}
