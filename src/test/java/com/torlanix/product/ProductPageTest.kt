/*
 * Opens the product page the way the app does, by running the sale-page route and then building
 * the activity from the intent that the route started, and checks what the loaded sale page shows:
 * its rows, the add-to-cart flow, links, sharing, and the retry text for an unknown page. The
 * helper open waits for the page or its error, fragment reaches the detail fragment, texts and
 * text search the view tree, and choose drives the options bar's list. The add-to-cart tests log
 * in through the cookie preferences and compare the server's cart total before and after each add,
 * so they hold whatever other tests already put in the cart.
 */
package com.torlanix.product

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.navigator.createNavigator
import app.routes.RouteFactory
import app.salepage.SalePageDetailFragment
import app.startup.R
import app.webapi.ShoppingCartItemCountCoroutine
import app.webapi.WebApiClient
import kotlinx.coroutines.runBlocking
import com.torlanix.productbrand.category.BrandSalePageListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import storage.CookieStorage
import support.idleUntil

/** The product page, opened through the sale-page route, loads its sale page from the stand-in (stubs/server) and shows its rows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class ProductPageTest {
    /**
     * The Robolectric application: the route navigates from it, and shadowOf(app) hands back the
     * intents that it started.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /**
     * Runs the sale-page route for the id, then sets up ProductPageActivity from the next intent
     * started on the application. It returns once the fragment shows a page or the retry view is
     * visible, so the same helper serves both loaded and unknown ids.
     */
    private fun open(salePageId: Int): ProductPageActivity {
        RouteFactory.createNavigator(salePageId, null, false, null).navigate(app)
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The wait ends on either outcome, success or error, so the unknown-id test (id 1) does
        // not hang waiting for a page that never comes.
        idleUntil { fragment(activity).shownPage != null || activity.findViewById<View>(R.id.sale_page_detail_retry).visibility == View.VISIBLE }
        return activity
    }

    /**
     * Fails the test with a cast error if product_page_content does not hold a
     * SalePageDetailFragment.
     */
    private fun fragment(activity: ProductPageActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.product_page_content) as SalePageDetailFragment

    /**
     * Depth-first walk that keeps children in index order and collects every TextView, including
     * subclasses such as buttons; any other non-group view adds nothing.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView whose whole text equals the given string. It throws
     * NoSuchElementException if there is none, so a bare call also works as an assertion.
     */
    private fun text(activity: ProductPageActivity, text: String) = texts(activity.window.decorView).first { it.text.toString() == text }

    /** Picks [option] in the options bar's list. */
    private fun choose(activity: ProductPageActivity, option: String) {
        // The options bar is found by the title the presenter reports, so the page must already be
        // loaded (presenter!!).
        text(activity, fragment(activity).presenter!!.optionsTitle()).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        val names = (0 until dialog.listView.count).map { dialog.listView.adapter.getItem(it).toString() }
        // The row is picked by its position in the dialog's list, found by matching each item's
        // string with the option name.
        dialog.listView.performItemClick(null, names.indexOf(option), 0)
        // Runs the work that the choice posted to the main looper, so the caller's next tap sees
        // the new option.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun theSalePageShowsItsRows() {
        val activity = open(880011)
        val shown = texts(activity.window.decorView).map { it.text.toString() }
        // containsAll ignores order and extra texts; the message prints every shown text when a
        // row is missing.
        assertTrue(shown.toString(), shown.containsAll(listOf("Wool coat", "NT$2,980", "NT$3,580", "Winter", "Choose an option", "1,500", "Red")))
        val payIcons = activity.findViewById<ProductDeliveryLayout>(R.id.viewholder_product_delivery_deliverylayout).iconLayout
        // The delivery layout must hold exactly one payment icon.
        assertEquals("cash on delivery; the shop's CreditCard is no payment type of the app", 1, payIcons.childCount)
    }

    @Test
    fun theAddToCartButtonAsksForAnOptionThenAddsTheChosenOneUnlessSoldOut() {
        // commit writes the auth cookie synchronously, so the page's requests are made as a
        // logged-in member.
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9002").commit()
        val activity = open(880011)
        val addToCart = activity.findViewById<View>(R.id.sale_page_detail_add_to_cart)
        val count = activity.findViewById<TextView>(R.id.sale_page_detail_cart_count)
        // the member's cart is the stand-in's, which other tests add to as well
        fun pieces() = runBlocking { WebApiClient.webApiService.getShoppingCartProductQty(2).body()!!.TotalQty }
        // Each tap first moves the main looper's clock on by one second, so consecutive clicks are
        // a second apart. It then idles to run the click's work.
        fun tap() {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            addToCart.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // Cart totals are checked relative to this reading, because the member's cart is shared
        // across tests.
        val before = pieces()

        // no option chosen: the button's SKU dialog asks, and its choice goes into the cart
        tap()
        // The first tap, made with no option chosen, opened the SKU dialog fragment tagged TagSKU;
        // its AlertDialog holds the option list.
        val sku = (activity.supportFragmentManager.findFragmentByTag("TagSKU") as com.torlanix.product.sku.ProductSKUDialogFragment).dialog as androidx.appcompat.app.AlertDialog
        val skuNames = (0 until sku.listView.count).map { sku.listView.adapter.getItem(it).toString() }
        sku.listView.performItemClick(null, skuNames.indexOf("Grey / L"), 0)
        // its quantity picker: two pieces (Grey / L has 12 in stock)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        sku.findViewById<android.widget.EditText>(R.id.addcart_qty)!!.setText("2")
        sku.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The cart-count label is written only after the add finishes, so this wait keeps the
        // total check below in step with the request.
        idleUntil { count.text.isNotEmpty() }
        assertEquals("Added to the cart", ShadowToast.getTextOfLatestToast())
        assertEquals(before + 2, pieces())
        // The label must match the server's item count in the form "Cart: N".
        assertEquals("Cart: " + runBlocking { ShoppingCartItemCountCoroutine(2)().Count }, count.text.toString())

        // a chosen option goes straight in, unless it is sold out
        choose(activity, "Grey / M (sold out)")
        // The sold-out option opens the back-in-stock dialog instead of adding to the cart. The
        // dialog is dismissed so that it does not block the next steps.
        tap()
        // the coat offers back-in-stock alerts: its e-mail dialog instead of the cart (BackInStockEmailTest)
        idleUntil { fragment(activity).childFragmentManager.fragments.isNotEmpty() }
        (fragment(activity).childFragmentManager.fragments.single() as androidx.fragment.app.DialogFragment).dismissNow()

        choose(activity, "Grey / L")
        // Throws unless the options bar now reads "Option: Grey / L".
        text(activity, "Option: Grey / L")
        // Clears the label so the wait below only ends on the label written by this add, not the
        // earlier one.
        count.text = ""
        tap()
        idleUntil { count.text.isNotEmpty() }
        // before + 3 is the 2 pieces from the dialog plus 1 from the direct add, so a chosen
        // option goes in as a single piece.
        assertEquals(before + 3, pieces())
    }

    @Test
    fun anUnchosenOrSoldOutOptionSaysSoAndIsNotAdded() {
        // Linen sheets: Single sold out, Double in stock; the page offers no back-in-stock alerts
        val activity = open(880020)
        val addToCart = activity.findViewById<View>(R.id.sale_page_detail_add_to_cart)
        // Tapped with no option chosen, so the SKU dialog opens.
        addToCart.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("TagSKU") != null }
        val sku = (activity.supportFragmentManager.findFragmentByTag("TagSKU") as com.torlanix.product.sku.ProductSKUDialogFragment).dialog as androidx.appcompat.app.AlertDialog
        // Confirming with no option chosen is refused with a toast.
        sku.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("Choose an option and a quantity", ShadowToast.getTextOfLatestToast())
        // Sold-out options keep their place in the list, with " (sold out)" added to the name.
        assertEquals("Single (sold out)", sku.listView.adapter.getItem(0).toString())
        sku.listView.performItemClick(null, 0, 0)
        assertEquals("This option is sold out", ShadowToast.getTextOfLatestToast())
        // Resetting makes the check below prove that the positive button raised its own toast, not
        // the one left from the row click.
        ShadowToast.reset()
        sku.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("This option is sold out", ShadowToast.getTextOfLatestToast())
        // The refused confirm leaves the dialog open.
        assertTrue(sku.isShowing)
        sku.dismiss()

        // chosen in the options bar, the button says so too
        choose(activity, "Single (sold out)")
        // Reset so that the wait below needs a fresh toast from the button.
        ShadowToast.reset()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        addToCart.performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This option is sold out", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSalePageLinkOpensTheProductPage() {
        // The router's matcher turns the sale-page URL into a navigator.
        com.torlanix.nineyirouter.NyRouter.routerService.matcherService.match("https://shop.torlanix.test/SalePage/Index/880011", app)!!.navigate(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, intent.component!!.className)
        // The default of 0 makes a missing salePageId extra fail the check.
        assertEquals(880011, intent.getIntExtra("salePageId", 0))
    }

    @Test
    fun aBrandTagOpensTheBrandPage() {
        val activity = open(880011)
        val tags = activity.findViewById<TextView>(R.id.sale_page_brand_tags)
        // The brand tags text must be a Spanned with exactly one ClickableSpan; single() throws
        // otherwise.
        val span = (tags.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single() }
        // The span's handler is called directly, with the tags view as its widget.
        span.onClick(tags)
        assertEquals(BrandSalePageListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun theMenuSharesTheLoadedSalePage() {
        val activity = open(880011)
        // Exactly one visible menu item titled Share must exist.
        val share = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.product_page_toolbar).menu.let { menu -> (0 until menu.size()).map { menu.getItem(it) } }
            .single { it.title == "Share" && it.isVisible }
        androidx.core.view.MenuItemCompat.getActionProvider(share)!!.onCreateActionView().performClick()
        // The started intent carries the shared intent in EXTRA_INTENT, and the subject and text
        // are read from that inner intent.
        val sent = shadowOf(app).nextStartedActivity.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals("Wool coat", sent.getStringExtra(android.content.Intent.EXTRA_SUBJECT))
        // endsWith keeps the check independent of the host in the link.
        assertTrue(sent.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.endsWith("/SalePage/Index/880011"))
    }

    @Test
    fun anUnknownSalePageSaysSoAndRetriesOnATap() {
        val activity = open(1)
        val retry = activity.findViewById<TextView>(R.id.sale_page_detail_retry)
        assertEquals("no sale page 1 Tap to try again.", retry.text.toString())
        // Cleared so the wait below sees the text written by the retry, which must give the same
        // message again.
        retry.text = ""
        retry.performClick()
        idleUntil { retry.text.isNotEmpty() }
        assertEquals("no sale page 1 Tap to try again.", retry.text.toString())
    }
}
