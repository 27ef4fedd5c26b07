package com.torlanix.module.shoppingcart.ui.melnolor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.Toolbar
import app.config.AppConfig
import app.startup.MemberPreferences
import app.ui.observer.ActivityNavigator
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.CartRepositoryProvider
import storage.CookieStorage
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import java.time.Duration
import app.startup.R.id as IdRes2
import app.startup.R.string as StringRes2

/** The quick checkout's payment page in the app, and a payment app's link on it. */
@RunWith(RobolectricTestRunner::class)
class QuickCheckoutPaymentTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private val shop = "https://${AppConfig.getHost()}"

    /** Member 9001's payment page, opened as the order-info sheet's Confirm checkout opens it. */
    private fun openPaymentPage(): WebViewContentActivity {
        // member 9001, logged in
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9001).commit()
        val product = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the order-info sheet's Confirm checkout opens the payment URL the server answered, on the shop's host
        val payUrl = "$shop/Pay/QuickCheckout?melnoLorId=QC-9001-2-Normal-6550&shopId=2"
        ActivityNavigator.openUrl(product, payUrl)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(WebViewContentActivity::class.java, started).setup().get()
        assertEquals(payUrl, shadowOf(webViewOf(page)).lastLoadedUrl)
        return page
    }

    private fun webViewOf(page: WebViewContentActivity) = (page.supportFragmentManager.fragments.single() as MelnoLorWebFragment).getWebView()!!

    @Test
    fun thePaymentPageOpensInTheAppAndAPaymentAppsLinkOpensTheOrders() {
        val page = openPaymentPage()
        val webView = webViewOf(page)

        // the stand-in's page links JKO Pay (jkos://, in the app's payment-app settings)
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "jkos://pay?orderCode=QC-9001-2-Normal-6550&amount=6550"))
        // the link goes to the app, over the member's orders
        val payApp = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, payApp.action)
        assertEquals("jkos://pay?orderCode=QC-9001-2-Normal-6550&amount=6550", payApp.dataString)
        val orders = shadowOf(app).nextStartedActivity
        assertEquals("com.torlanix.base.router.args.MyTradesOrder", WebActivityArgs.fromBundle(orders.extras!!).fragmentName)
        assertTrue(page.isFinishing)
        // a page of the shop stays in the page
        assertEquals(false, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "$shop/V2/Shop/ShoppingInfo?shopId=2"))
    }

    @Test
    fun theToolbarsCartButtonShowsOnThePaymentPageAndOpensTheCart() {
        val page = openPaymentPage()
        // the page asks for the cart button, not the home one, as its menu is built (once: no loop)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val menu = page.findViewById<Toolbar>(IdRes2.toolbar).menu
        assertEquals(listOf(page.getString(StringRes2.toolbar_cart)), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        // the shop's web cart (on by default)
        assertEquals(ShoppingCartV2Activity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun payingOnDeliveryFinishesThePaymentAndTheFinishPagesOrdersLinkOpensTheOrdersOverTheCart() {
        val page = openPaymentPage()
        val webView = webViewOf(page)
        val client = shadowOf(webView).webViewClient
        CartRepositoryProvider.getInstance(app).localItemCount = 3
        // the stand-in's "Pay at store pickup" goes to the shop's finish page, which loads in the page and empties the cart kept here
        val finish = "$shop/Pay/Finish?melnoLorId=QC-9001-2-Normal-6550"
        assertFalse(client.shouldOverrideUrlLoading(webView, finish))
        client.onPageStarted(webView, finish, null)
        assertEquals(0, CartRepositoryProvider.getInstance(app).localItemCount)
        // its My orders link (the order waits for its payment on delivery): the cart, then the member's orders over it
        assertTrue(client.shouldOverrideUrlLoading(webView, "$shop/V2/TradesOrder/TradesOrderList?shopId=2&err=PaymentWaitingToPay"))
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(started.any { it.component!!.className == ShoppingCartV2Activity::class.java.name })
        assertEquals(listOf("com.torlanix.base.router.args.MyTradesOrder"), started.filter { it.component!!.className == WebViewContentActivity::class.java.name }
            .map { WebActivityArgs.fromBundle(it.extras!!).fragmentName })
        assertTrue(page.isFinishing)
    }
}
