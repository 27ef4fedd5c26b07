package com.torlanix.module.shoppingcart.ui.melnolor

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.config.AppConfig
import app.startup.MemberPreferences
import app.ui.observer.ActivityNavigator
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.web.WebViewContentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.CookieStorage

/** The quick checkout's payment page in the app, and a payment app's link on it. */
@RunWith(RobolectricTestRunner::class)
class QuickCheckoutPaymentTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun thePaymentPageOpensInTheAppAndAPaymentAppsLinkOpensTheOrders() {
        // member 9001, logged in
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9001).commit()
        val product = Robolectric.buildActivity(Activity::class.java).setup().get()
        // the order-info sheet's Confirm checkout opens the payment URL the server answered, on the shop's host
        val payUrl = "https://${AppConfig.getHost()}/Pay/QuickCheckout?melnoLorId=QC-9001-2-Normal-6550&shopId=2"
        ActivityNavigator.openUrl(product, payUrl)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(WebViewContentActivity::class.java, started).setup().get()
        val fragment = page.supportFragmentManager.fragments.single() as MelnoLorWebFragment
        val webView = fragment.getWebView()!!
        assertEquals(payUrl, shadowOf(webView).lastLoadedUrl)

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
        assertEquals(false, shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://${AppConfig.getHost()}/V2/Shop/ShoppingInfo?shopId=2"))
    }
}
