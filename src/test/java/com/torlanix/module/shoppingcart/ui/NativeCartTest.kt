/*
 * Runs the native cart of member 9001 with the web cart switched off. @Before fakes the login by
 * installing an always-true check and writing the auth cookie, and it clears any applied coupon on
 * the server; @After undoes each of these. openCheckout goes from a web page's toolbar cart button
 * to the checkout fragment. Each test then works on the fragment in content_frame, through tap,
 * which also drains the main looper. Totals and the chosen coupon are read from
 * CheckoutAndDeliveryPresenter.shared, a single presenter held statically.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import api.ShoppingCartServiceProvider
import app.config.AppConfig
import app.navigation.routes.FeverSocialWebFragmentRoute
import app.navigation.routes.webViewContentActivity
import app.routes.RouteFactory
import app.shoppingcart.support.ShoppingCartWebViewConfig
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.FeverSocialWebFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.CheckoutAndDeliveryPresenter
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist.ShoppingCartStoreListActivity
import com.torlanix.module.shoppingcart.ui.checksalepage.ralrenia.RalreNiaFragment
import com.torlanix.web.WebViewContentActivity
import app.shoppingcart.coupon.RalreNiaListener
import couponwrapper.CouponWrapper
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import storage.CookieStorage
import storelistdata.StoreInfo
import support.idleUntil
import app.startup.R as StartupR

/** The native cart (web cart switched off) of member 9001: its checkout, coupon page, payment and store list. */
@RunWith(RobolectricTestRunner::class)
class NativeCartTest {
    /**
     * This is the application context, used both for preferences and for the activity starts that
     * the shadow records.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // An always-true check makes the login guard pass without a real login. The cookie below
        // then gives the server's calls member 9001's session.
        LoginInterceptor.isLoggedIn = { true }
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        ShoppingCartWebViewConfig(app).shoppingCartWebViewEnable = false
        // applyCoupons with an empty code runs synchronously through execute, so the cart has no
        // coupon before the first screen loads.
        ShoppingCartServiceProvider.getService().applyCoupons(AppConfig.getShopId(), "").execute()
    }

    @After
    fun logOut() {
        // The stand-in keeps the coupon applied to the member's cart: none again.
        ShoppingCartServiceProvider.getService().applyCoupons(AppConfig.getShopId(), "").execute()
        ShoppingCartWebViewConfig(app).shoppingCartWebViewEnable = true
        // This installs the real check, not the one that was in place before the test.
        LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() }
        CookieStorage.getInstance(app).prefs.edit().remove("com.torlanix.cookie.auth").commit()
        // Dropping the statically held CookieStorage keeps a later test from reusing the instance
        // that held this test's cookie.
        CookieStorage.instance = null
    }

    /**
     * Collects the text of every TextView in pre-order, including Buttons and EditTexts because
     * they are TextViews; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Returns the first view in pre-order, root included, that is of the given type and passes
     * test, or null when none does.
     */
    private fun <T : View> find(view: View, type: Class<T>, test: (T) -> Boolean): T? = when {
        type.isInstance(view) && test(type.cast(view)!!) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type, test) }
        else -> null
    }

    /**
     * The cart screen shows its current step (cart, checkout or coupon page) as the fragment in
     * content_frame.
     */
    private fun ShoppingCartActivity.page(): Fragment = supportFragmentManager.findFragmentById(StartupR.id.content_frame)!!

    private fun ShoppingCartActivity.tap(text: String) {
        find(page().requireView(), Button::class.java) { it.text == text }!!.performClick()
        // The click may post work to the main looper; idling runs that work, so the next page()
        // call sees any fragment change the tap caused.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A web page's toolbar cart button, with the web cart off, opens the native cart; then its checkout. */
    private fun openCheckout(): ShoppingCartActivity {
        val page = FeverSocialWebFragmentArgs(url = "https://shop/fever").toBundle()
        RouteFactory.webViewContentActivity(WebActivityArgs(FeverSocialWebFragmentRoute.getKey(), page)).navigate(app)
        // navigate was called with the application context, so the started intent is read from the
        // application's shadow, not from an activity's.
        val host = Robolectric.buildActivity(WebViewContentActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = host.findViewById<androidx.appcompat.widget.Toolbar>(StartupR.id.toolbar).menu
        // single throws unless exactly one toolbar item carries the cart title.
        host.onOptionsItemSelected((0 until menu.size()).map { menu.getItem(it) }.single { it.title == app.getString(StartupR.string.toolbar_cart) })
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ShoppingCartActivity::class.java.name, intent.component?.className)
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java, intent).setup().get()
        // Cart lines read "name x qty = subtotal": 2 wool coats at 2980 each give 5960.
        idleUntil { texts(cart.page().requireView()).any { it.contains("Wool coat x 2 = 5960") } }
        // The first argument is the failure message, so a failing check prints every text on the
        // page.
        assertTrue(texts(cart.page().requireView()).toString(), texts(cart.page().requireView()).any { it.contains("Scarf x 1 = 590") })
        cart.tap("Go to checkout")
        assertTrue(cart.page() is ShoppingCartCheckoutAndDeliveryFragment)
        return cart
    }

    @Test
    fun theCouponPageRefusesAWrongCodeAppliesATypedOneAndHandsItToTheCheckout() {
        val cart = openCheckout()
        cart.tap("Coupons")
        val picker = cart.page() as RalreNiaFragment
        val root = picker.requireView()
        val list = find(root, RecyclerView::class.java) { true }!!
        idleUntil { list.adapter!!.itemCount == 2 }
        // Measuring and laying the list out at fixed bounds makes it create and bind rows without
        // a real window; texts(list) then reads row text.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // The shop's running online coupons: Free shipping to select, the Gold+ gift with its rule.
        assertEquals(listOf("Free shipping", "Details", "Gold+ gift NT\$300", "Rule"), texts(list).filter { it.isNotEmpty() })

        // The first EditText on the coupon page is the code field.
        val code = find(root, EditText::class.java) { true }!!
        code.setText("WRONG")
        cart.tap("Use code")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The coupon code WRONG is not valid", ShadowToast.getTextOfLatestToast())
        // A refused code stays in the field.
        assertEquals("WRONG", code.text.toString())

        code.setText("shipfree")
        cart.tap("Use code")
        // An accepted code clears the field, so the empty field marks the end of the server round
        // trip.
        idleUntil { code.text.isEmpty() }
        // Laying the list out again rebinds its rows, so the checkbox reflects the newly applied
        // coupon.
        list.layout(0, 0, 1000, 2000)
        // The checkbox is matched by its contentDescription, which carries the coupon's name.
        assertTrue(find(list, CheckBox::class.java) { it.contentDescription == "Free shipping" }!!.isChecked)

        cart.tap("Confirm")
        assertTrue(cart.page() is ShoppingCartCheckoutAndDeliveryFragment)
        // The coupon the user confirmed reaches the checkout as id 503 through the shared
        // presenter.
        assertEquals(503L, CheckoutAndDeliveryPresenter.shared.selectedCouponId)
        // With the coupon the total is 6490, which is 60 below the 6550 that the pay test waits
        // for without one.
        idleUntil { CheckoutAndDeliveryPresenter.shared.total.value?.toPlainString() == "6490" }
    }

    @Test
    fun onlyOneCouponIsSelectedAndOneReasonOpenWhileEachRuleOpensOnItsOwn() {
        val cart = openCheckout()
        cart.tap("Coupons")
        val picker = cart.page() as RalreNiaFragment
        idleUntil { picker.viewModel.couponList.value?.size == 2 }
        // The list is replaced with known starting flags: A selected and B not, G's rule open and
        // H's closed, I's reason open and J's closed.
        picker.viewModel.couponList.value = listOf(
            CouponWrapper.SelectableCoupon(1, 2, "A", "ECoupon", true), CouponWrapper.SelectableCoupon(3, 2, "B", "ECoupon", false),
            CouponWrapper.RuleCoupon(5, 2, "G", "r", true), CouponWrapper.RuleCoupon(6, 2, "H", "r", false),
            CouponWrapper.InfoCoupon(7, 2, "I", "why", true), CouponWrapper.InfoCoupon(8, 2, "J", "why", false),
        )
        // The listener is driven directly, so the test checks the view model's rules without
        // tapping rows.
        val listener = RalreNiaListener(picker)
        // One tap at a time: each toggle posts the list that the next one reads.
        for (tap in listOf({ listener.toggleCouponSelection(3, 2) }, { listener.toggleCouponRule(6, 2) }, { listener.toggleCouponInfo(8, 2) })) {
            tap()
            // Each toggle posts a new list value, and idling makes sure the next toggle reads the
            // posted list.
            shadowOf(Looper.getMainLooper()).idle()
        }
        val rows = picker.viewModel.couponList.value!!
        // Selecting B unselects A, so at most one coupon is selected.
        assertEquals(listOf(false, true), rows.filterIsInstance<CouponWrapper.SelectableCoupon>().map { it.isSelected })
        // Opening H's rule leaves G's open, so rules open independently.
        assertEquals(listOf(true, true), rows.filterIsInstance<CouponWrapper.RuleCoupon>().map { it.isRuleExpanded })
        // Opening J's reason closes I's, so at most one reason is open.
        assertEquals(listOf(false, true), rows.filterIsInstance<CouponWrapper.InfoCoupon>().map { it.isExpanded })
        // Selecting the selected coupon again leaves none selected.
        listener.toggleCouponSelection(3, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picker.viewModel.couponList.value!!.filterIsInstance<CouponWrapper.SelectableCoupon>().none { it.isSelected })
    }

    @Test
    fun payingShowsThePaymentServicesAnswerAndTheStoreListListsTheShopsStores() {
        val cart = openCheckout()
        // Without a coupon the checkout total is 5960 + 590 = 6550.
        idleUntil { CheckoutAndDeliveryPresenter.shared.total.value?.toPlainString() == "6550" }
        cart.tap("Pay")
        idleUntil { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's text comes from the payment service's answer and carries the total.
        assertEquals("The payment of 6550 was not completed", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()

        cart.tap("Pickup stores")
        // The store list opens as its own activity; it is built here from the intent the cart
        // started.
        val intent = shadowOf(cart).nextStartedActivity
        assertEquals(ShoppingCartStoreListActivity::class.java.name, intent.component?.className)
        val stores = Robolectric.buildActivity(ShoppingCartStoreListActivity::class.java, intent).setup().get()
        idleUntil { stores.adapter.itemCount > 0 }
        // The first listed store is compared with a StoreInfo built from the expected name,
        // address and phone.
        assertEquals(StoreInfo("Taipei Main", "1 Zhongxiao W. Rd", "0223456789"), stores.adapter.storeInfoList.first())
    }
}
