/*
 * Robolectric tests for the web page that the shop-information route opens. openPage asks
 * RouteFactory to navigate, takes the intent the application recorded, builds
 * WebViewContentActivity from that intent, idles the main looper, and reads the fragment from the
 * content frame. The @Before and @After pair swaps LoginInterceptor.isLoggedIn for a lambda that
 * returns true. It then puts back a lambda that delegates to security.LoginChecker, so the static
 * override lasts for one test only.
 */
package com.torlanix.shopinformation

import android.os.Looper
import app.config.AppConfig
import app.navigation.routes.webViewContentActivity
import app.routes.RouteFactory
import com.torlanix.MainActivity
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.base.router.LoginInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.startup.R as StartupR

/** The member zone's shop-information row (ShopQA) opens the shop's shopping-info page. */
@RunWith(RobolectricTestRunner::class)
class ShopShoppingInfoWebFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        LoginInterceptor.isLoggedIn = { true }
    }

    @After
    fun logOut() {
        LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() }
    }

    private fun openPage(): Pair<WebViewContentActivity, ShopShoppingInfoWebFragment> {
        // The route BrivaNorActionHandler takes for the ShopQA row.
        RouteFactory.webViewContentActivity(WebActivityArgs("com.torlanix.base.router.args.ShoppingGuideFragment")).navigate(app)
        // Robolectric records a started intent but does not launch it, so the test builds the
        // activity from the popped intent itself; nextStartedActivity is null when nothing was
        // started.
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling runs the posted fragment work and the page load before the fragment and its
        // WebView are read.
        shadowOf(Looper.getMainLooper()).idle()
        return host to host.supportFragmentManager.findFragmentById(StartupR.id.content_frame) as ShopShoppingInfoWebFragment
    }

    @Test
    fun theShopQaRouteShowsTheShopsShoppingInfoPage() {
        val (host, page) = openPage()
        // The expected URL is built from AppConfig's host and shop id, so the check follows the
        // configuration. lastLoadedUrl is the shadow's record of the last loadUrl call.
        assertEquals("https://${AppConfig.getHost()}/V2/Shop/ShoppingInfo?shopId=${AppConfig.getShopId()}", shadowOf(page.getWebView()).lastLoadedUrl)
        assertEquals(app.getString(StartupR.string.sidebar_shop_info_wording_v2), host.supportActionBar?.title)
    }

    @Test
    fun theLogoutLinkLogsTheMemberOutAndGoesHome() {
        // Login status starts true so that the assertFalse below proves the link cleared it.
        AppConfig.isLoginStatus = true
        val (host, page) = openPage()
        val webView = page.getWebView()!!
        // The client's shouldOverrideUrlLoading is called directly, and true means the client
        // handled the URL itself.
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, "https://${AppConfig.getHost()}/V2/Account/Logout"))
        assertFalse(AppConfig.isLoginStatus)
        assertEquals(MainActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
