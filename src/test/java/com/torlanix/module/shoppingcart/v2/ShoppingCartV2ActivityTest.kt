package com.torlanix.module.shoppingcart.v2

import android.os.Looper
import android.webkit.CookieManager
import app.config.AppConfig
import app.header.BackIcon
import app.navigation.routes.FeverSocialWebFragmentRoute
import app.navigation.routes.navigationPageActivity
import app.navigation.routes.webViewContentActivity
import com.torlanix.navigationpage.NavigationPageActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import navigationitem.NavigationItemGroup
import app.routes.RouteFactory
import app.shoppingcart.support.ShoppingCartWebViewConfig
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebViewContentActivity
import dispatch.RequestDispatcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.CookieStorage
import app.startup.R as StartupR
import support.idleUntil
import tech.cherri.tpdirect.api.e_2
import java.net.URL

/** The web cart (ShoppingCartV2Activity) of member 9001, whose cart the stand-in holds. */
@RunWith(RobolectricTestRunner::class)
class ShoppingCartV2ActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        LoginInterceptor.isLoggedIn = { true }
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
    }

    @After
    fun logOut() {
        LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() }
        e_2.setReady(false)
        AppConfig.tapPay = null
        CookieStorage.getInstance(app).prefs.edit().remove("com.torlanix.cookie.auth").commit()
        CookieStorage.instance = null
    }

    /** A web page's toolbar cart button opens the web cart, as a member taps it. */
    private fun openCartFromToolbar(): ShoppingCartV2Activity {
        val page = FeverSocialWebFragmentArgs(url = "https://shop/fever").toBundle()
        RouteFactory.webViewContentActivity(WebActivityArgs(FeverSocialWebFragmentRoute.getKey(), page)).navigate(app)
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = host.findViewById<androidx.appcompat.widget.Toolbar>(StartupR.id.toolbar).menu
        val cart = (0 until menu.size()).map { menu.getItem(it) }.single { it.title == app.getString(StartupR.string.toolbar_cart) }
        host.onOptionsItemSelected(cart)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ShoppingCartV2Activity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(ShoppingCartV2Activity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun theNavigationPagesCartEntryOpensTheWebCart() {
        RouteFactory.navigationPageActivity().navigate(app)
        val page = Robolectric.buildActivity(NavigationPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val fragment = page.supportFragmentManager.findFragmentById(StartupR.id.content_frame) as MultiLayerNavigationFragment
        fun cartEntry() = fragment.viewModel.firstLayerLiveData.value?.items.orEmpty()
            .filterIsInstance<NavigationItemGroup.NavigationItem>().firstOrNull { it.title == app.getString(StartupR.string.toolbar_cart) }
        idleUntil { cartEntry() != null }
        fragment.onSelectItem(cartEntry()!!)
        assertEquals(ShoppingCartV2Activity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    @Test
    fun toolbarCartButtonOpensTheMembersCartPageWhoseBridgeSetsTheTopBarAndCloses() {
        val cart = openCartFromToolbar()
        val webView = cart.taskRunner.melnoLorView!!.webView
        val link = ShoppingCartWebViewConfig(app).customWebViewLink
        assertEquals(link, shadowOf(webView).lastLoadedUrl)

        // The page the stand-in serves for the member's AUTH cookie lists the member's cart.
        val cookies = CookieManager.getInstance().getCookie(AppConfig.getHost())
        assertTrue(cookies, cookies.contains("AUTH=tok-9001"))
        val page = (URL(link.replace("https://", "http://")).openConnection().apply { setRequestProperty("Cookie", cookies) })
            .getInputStream().reader().readText()
        assertTrue(page, page.contains("Wool coat x 2 = 5960") && page.contains("Scarf x 1 = 590") && page.contains("Total 6550 (3 items)"))

        // What the page's script sends through the app's bridge.
        val bridge = shadowOf(webView).getJavascriptInterface(RequestDispatcher.JS_NAME) as RequestDispatcher
        bridge.SetApp("""{"eventType":"HeaderBackAction","data":{"icon":"Close","action":"NativeBack"}}""")
        assertEquals(BackIcon.Close, cart.backState.value)
        bridge.TriggerApp("""{"eventType":"CloseWebView","data":{}}""")
        assertTrue(cart.isFinishing)
    }

    @Test
    fun googlePayOnTheStandInAnswersThePageCancelled() {
        AppConfig.tapPay = AppConfig.TapPaySetting(1, "app-key")
        e_2.setReady(true)
        val cart = openCartFromToolbar()
        val webView = cart.taskRunner.melnoLorView!!.webView
        val bridge = shadowOf(webView).getJavascriptInterface(RequestDispatcher.JS_NAME) as RequestDispatcher

        bridge.TriggerApp("""{"eventType":"GooglePay","data":{"totalAmount":6550},"requestCode":"pay-1"}""")
        idleUntil { shadowOf(webView).lastEvaluatedJavascript?.contains("ERROR_PAY_CANCEL") == true }
        val answer = java.net.URLDecoder.decode(shadowOf(webView).lastEvaluatedJavascript, "UTF-8")
        assertTrue(answer, answer.contains("\"status\":\"ERROR_PAY_CANCEL\"") && answer.contains("\"requestCode\":\"pay-1\""))
    }

    @Test
    fun paymentAppsLinkInTheCartOpensTheTradesOrderPageAndClosesTheCart() {
        val cart = openCartFromToolbar()
        val webView = cart.taskRunner.melnoLorView!!.webView
        val link = "https://payment.pluspay.com.tw/pay?order=1"
        assertTrue(webView.webViewClient.shouldOverrideUrlLoading(webView, support.linkRequest(link)))

        // the link goes to the payment app, over the orders page
        assertEquals(link, shadowOf(cart).nextStartedActivity.dataString)
        val orders = shadowOf(cart).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, orders.component?.className)
        assertEquals("com.torlanix.base.router.args.MyTradesOrder", WebActivityArgs.fromBundle(orders.extras!!).fragmentName)
        assertTrue(cart.isFinishing)
    }
}
