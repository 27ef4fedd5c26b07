package com.torlanix.module.shoppingcart.ui.melnolor

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.garvinor.GarviNorView
import app.navigator.createNavigator
import app.routes.RouteFactory
import com.torlanix.product.ProductPageActivity
import melnolor.event.MelnoLorRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.CookieStorage
import app.startup.MemberPreferences
import app.webapi.WebApiClient
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import kotlinx.coroutines.runBlocking
import support.idleUntil

/** The product page's price hint and the quick checkout it opens, against the stand-in (stubs/server), for member 9001. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class QuickCheckoutTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shown(view: View) = texts(view).map { it.text.toString() }

    private fun hint(view: View): GarviNorView? = view as? GarviNorView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { hint(g.getChildAt(it)) } }

    @Test
    fun thePriceHintOpensTheQuickCheckoutWhichRequestsThePaymentPage() {
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        RouteFactory.createNavigator(880011, null, false, null).navigate(app)
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        idleUntil { shown(root).contains("Quick checkout") }
        // the member's cart: Wool coat x 2 and Scarf x 1; the member has ordered before, so the hint offers the quick checkout
        assertTrue(shown(root).toString(), shown(root).containsAll(listOf("6,550", "Quick checkout")))

        hint(root)!!.binding.root.performClick()
        val popup = { activity.supportFragmentManager.findFragmentByTag("MelnoLorOrderInfoPopup") as MelnoLorOrderInfoPopup? }
        idleUntil { popup()?.view?.let { shown(it).contains("3 items") } == true }
        val sheet = shown(popup()!!.requireView())
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Wool coat x 2, Scarf x 1", "Mei Lin", "12 Xinyi Rd, Taipei", "Card, home delivery", "-NT$80", "NT$6,550")))

        popup()!!.binding.confirmCheckoutBtn.performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        assertTrue(started.toString(), "${started.dataString} ${started.extras}".contains("/Pay/QuickCheckout?melnoLorId=QC-9001-2-Normal-6550"))
    }

    @Test
    fun aMemberWhoHasNotOrderedBeforeIsOfferedGoToCartWhichOpensTheCart() {
        // member 9003 has ordered nothing; a coat goes into the member's cart (Grey / L, kept by the stand-in)
        support.logIn("tok-9003")
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9003").commit()
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9003).commit()
        try {
            runBlocking { WebApiClient.webApiService.addToCart(2, 880011, 1003, 1) }
            RouteFactory.createNavigator(880011, null, false, null).navigate(app)
            val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val root = activity.window.decorView
            idleUntil { shown(root).contains("Go to cart") }
            assertEquals(false, shown(root).contains("Quick checkout"))

            hint(root)!!.binding.root.performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(ShoppingCartV2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            support.logOut()
        }
    }

    @Test
    fun aStaleCheckoutAsksTheMemberBackToTheCart() {
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        val viewModel = MelnoLorViewModel(MelnoLorRepository().apply { melnoLorId = "QC-9001-2-Normal-100" })
        viewModel.errorMessage.observeForever { }
        viewModel.requestPaymentUrl()
        idleUntil { viewModel.errorMessage.value != null }
        assertEquals("Your cart has changed, please check it again", viewModel.errorMessage.value)

        viewModel.dispatch(MelnoLorViewModel.UserIntent.ConfirmBtnClicked)
        assertEquals(MelnoLorViewModel.NavigationEvent.GoToShoppingCart, viewModel.navigationEvent.value)
        assertEquals(null, viewModel.errorMessage.value)
    }
}
