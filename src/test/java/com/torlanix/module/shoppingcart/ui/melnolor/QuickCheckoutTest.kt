/*
 * Drives the product page's cart hint and the quick-checkout sheet it opens under Robolectric,
 * then tests the sheet's view model on its own for its error, hint and navigation outcomes. Every
 * test writes a member's token into CookieStorage before any request, so the backend answers for
 * that member. Tests that switch member do their work in try/finally, so support.logOut runs even
 * when an assertion fails. Views are read through the texts and hint helpers, which walk the live
 * view tree. Each wait is a condition handed to idleUntil that reads fresh state on every check,
 * and started activities are read off Robolectric's shadows.
 */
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
import androidx.fragment.app.FragmentActivity
import app.salepage.ServiceType
import com.torlanix.px.selectstore.SelectRetailStoreActivity
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import kotlinx.coroutines.runBlocking
import support.idleUntil

/** The product page's price hint and the quick checkout it opens, against the stand-in (stubs/server), for member 9001. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class QuickCheckoutTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Walks the tree depth-first in child order and keeps each TextView that isShown reports as
     * visible, which needs its own and every ancestor's visibility. Buttons count because they are
     * TextViews, and any other leaf adds nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> if (view.isShown) listOf(view) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Texts come back in tree order as plain strings, and the tests match whole strings, so "3
     * items" has to be a TextView's entire text.
     */
    private fun shown(view: View) = texts(view).map { it.text.toString() }

    /**
     * Returns the first GarviNorView found depth-first, testing a view before its children, or
     * null if the tree has none. The as? cast binds tighter than the elvis, so a match is returned
     * without searching inside it.
     */
    private fun hint(view: View): GarviNorView? = view as? GarviNorView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { hint(g.getChildAt(it)) } }

    @Test
    fun thePriceHintOpensTheQuickCheckoutWhichRequestsThePaymentPage() {
        // commit writes synchronously, so the token is stored before the product page makes its
        // first request.
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        // Under Robolectric, navigate only records the intent on the application.
        // nextStartedActivity then takes that intent, so buildActivity can run the page through
        // setup (create, start, resume).
        RouteFactory.createNavigator(880011, null, false, null).navigate(app)
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val root = activity.window.decorView
        // Once the label shows, the check below expects the total 6,550: 5,960 for the two coats
        // plus 590 for the scarf, as the cart page in ShoppingCartV2ActivityTest lists them.
        idleUntil { shown(root).contains("Quick checkout") }
        // the member's cart: Wool coat x 2 and Scarf x 1; the member has ordered before, so the hint offers the quick checkout
        assertTrue(shown(root).toString(), shown(root).containsAll(listOf("6,550", "Quick checkout")))

        // The !! fails here if no GarviNorView is on screen; the click goes to that view's binding
        // root.
        hint(root)!!.binding.root.performClick()
        // This is a lambda rather than a value because the popup fragment does not exist until the
        // click's work has run, so each call looks it up again by tag.
        val popup = { activity.supportFragmentManager.findFragmentByTag("MelnoLorOrderInfoPopup") as MelnoLorOrderInfoPopup? }
        // "3 items" is the 2 coats plus the 1 scarf, so this wait ends only once the sheet has
        // been filled from the order info.
        idleUntil { popup()?.view?.let { shown(it).contains("3 items") } == true }
        val sheet = shown(popup()!!.requireView())
        // The sheet has to show the line items, recipient, address, payment and delivery choice,
        // an NT$80 discount and the NT$6,550 total.
        assertTrue(sheet.toString(), sheet.containsAll(listOf("Wool coat x 2, Scarf x 1", "Mei Lin", "12 Xinyi Rd, Taipei", "Card, home delivery", "-NT$80", "NT$6,550")))

        popup()!!.binding.confirmCheckoutBtn.performClick()
        // peek leaves the intent in place so the next line can take it; this wait covers the
        // payment-page request finishing after the click.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val started = shadowOf(activity).nextStartedActivity
        // Data string and extras are joined, so the payment path matches wherever the intent
        // carries it. The id ends in the cart total 6550.
        assertTrue(started.toString(), "${started.dataString} ${started.extras}".contains("/Pay/QuickCheckout?melnoLorId=QC-9001-2-Normal-6550"))
    }

    @Test
    fun aMemberWhoHasNotOrderedBeforeIsOfferedGoToCartWhichOpensTheCart() {
        // member 9003 has ordered nothing; a coat goes into the member's cart (Grey / L, kept by the stand-in)
        support.logIn("tok-9003")
        // The token and the stored member id are written with commit, so both are in place before
        // the cart call below.
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9003").commit()
        MemberPreferences().preferences!!.edit().putLong("com.login.member.member.id", 9003).commit()
        try {
            // addToCart is a suspend call, so runBlocking holds the test until the item is in the
            // cart, before the product page loads.
            runBlocking { WebApiClient.webApiService.addToCart(2, 880011, 1003, 1) }
            RouteFactory.createNavigator(880011, null, false, null).navigate(app)
            val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val root = activity.window.decorView
            idleUntil { shown(root).contains("Go to cart") }
            // A member with no past orders must get only the cart label, never the quick-checkout
            // one.
            assertEquals(false, shown(root).contains("Quick checkout"))

            hint(root)!!.binding.root.performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(ShoppingCartV2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            // Runs even when an assertion above fails, so later tests are not left logged in as
            // member 9003.
            support.logOut()
        }
    }

    @Test
    fun aStaleCheckoutAsksTheMemberBackToTheCart() {
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        // This id differs from the one that works in the first test only in its last part: 100
        // instead of the cart total 6550. The backend answers that mismatch with the cart-changed
        // message.
        val viewModel = MelnoLorViewModel(MelnoLorRepository().apply { melnoLorId = "QC-9001-2-Normal-100" })
        // An empty observer keeps errorMessage active, since LiveData derived from other sources
        // only updates while it has an active observer.
        viewModel.errorMessage.observeForever { }
        viewModel.requestPaymentUrl()
        idleUntil { viewModel.errorMessage.value != null }
        assertEquals("Your cart has changed, please check it again", viewModel.errorMessage.value)

        // After the cart-changed message, confirming sends the member to the cart and clears the
        // message. The generic error below clears it too but navigates nowhere.
        viewModel.dispatch(MelnoLorViewModel.UserIntent.ConfirmBtnClicked)
        assertEquals(MelnoLorViewModel.NavigationEvent.GoToShoppingCart, viewModel.navigationEvent.value)
        assertEquals(null, viewModel.errorMessage.value)
    }

    @Test
    fun aPaymentRequestThatFailsShowsTheGenericErrorAndItsOkLeavesTheSheetAsItIs() {
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        val viewModel = MelnoLorViewModel(MelnoLorRepository().apply { melnoLorId = "QC-9001-2-Normal-6550" })
        viewModel.errorMessage.observeForever { }
        // The request and the wait both run inside offline, so the call fails while offline is in
        // effect rather than after it ends.
        support.offline {
            viewModel.requestPaymentUrl()
            idleUntil { viewModel.errorMessage.value != null }
        }
        // A failed call shows the string resource, not text from the server.
        assertEquals(app.getString(res.R.string.melnolor_error_unknown), viewModel.errorMessage.value)

        viewModel.dispatch(MelnoLorViewModel.UserIntent.ConfirmBtnClicked)
        // Nothing leaves the sheet open as it was, while the message is still cleared.
        assertEquals(MelnoLorViewModel.NavigationEvent.Nothing, viewModel.navigationEvent.value)
        assertEquals(null, viewModel.errorMessage.value)
    }

    @Test
    fun aRetailStoreCheckoutWithNoStoreChosenAsksForOneAndItsOkOpensTheStorePicker() {
        // member 9004 has chosen no retail store with the shop
        support.logIn("tok-9004", 9004)
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9004").commit()
        try {
            // A bare FragmentActivity hosts the popup, so this test needs no product page.
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val popup = MelnoLorPopupFactory().create(ServiceType.RetailStore)
            // Shown under the same tag the product page's popup uses.
            popup.show(activity.supportFragmentManager, "MelnoLorOrderInfoPopup")
            // The click only counts once the view exists and loading has finished; isLoading must
            // be false, not null.
            idleUntil { popup.view != null && popup.viewModel.isLoading.value == false }

            // With no store chosen, the checkout button shows the prompt to choose one instead of
            // starting payment.
            popup.binding.confirmCheckoutBtn.performClick()
            idleUntil { shown(popup.requireView()).contains("Choose the store to pick up at") }
            assertTrue(shown(popup.requireView()).toString(), shown(popup.requireView()).contains("Choose the store to pick up at"))

            // confirmBtn is the prompt's own button, not the checkout button; its click starts the
            // store picker.
            popup.binding.confirmBtn.performClick()
            idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals(SelectRetailStoreActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        } finally {
            support.logOut()
        }
    }

    @Test
    fun aCardCheckoutOfAMemberWithNoCardShowsTheServersHintOverTheCheckoutButton() {
        // member 9002 has bound no credit card; the shop's quick checkout pays by card
        support.logIn("tok-9002", 9002)
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9002").commit()
        try {
            // the checkout of the member's cart as it is now (other tests add to it)
            val repo = MelnoLorRepository().apply { runBlocking { fetchOrderInfo("Normal", null, null) } }
            // The repository already holds the checkout fetched for the cart as it is now, with
            // the null arguments passed as given, before the view model is built on it.
            val viewModel = MelnoLorViewModel(repo)
            // Both LiveData get empty observers, so each can be checked after the request.
            viewModel.bubbleHintMessage.observeForever { }
            viewModel.errorMessage.observeForever { }
            viewModel.requestPaymentUrl()
            idleUntil { viewModel.bubbleHintMessage.value != null }
            // A no-card answer arrives as the bubble hint, and errorMessage has to stay null.
            assertEquals("Add a credit card to pay by card", viewModel.bubbleHintMessage.value)
            assertEquals(null, viewModel.errorMessage.value)
        } finally {
            support.logOut()
        }
    }
}
