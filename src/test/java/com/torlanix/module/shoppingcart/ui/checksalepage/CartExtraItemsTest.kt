/*
 * Opens the native cart with a faked login, finds the screen's single RecyclerView, and lays it
 * out so its cards bind. The first test checks that the only card is the one extra item and that
 * tapping its name starts the product page with that item's sale page id. The second switches the
 * session to member 9002, adds the first card's item through its SKU dialog, and compares the
 * server's cart count before and after. @After restores the web cart flag and the real login
 * check, and removes the cookie.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.webapi.WebApiClient
import androidx.recyclerview.widget.RecyclerView
import app.prilavik.PrilaVikItemView
import app.shoppingcart.support.ShoppingCartWebViewConfig
import com.torlanix.base.router.LoginInterceptor
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.ProductSKUDialogFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storage.CookieStorage
import support.idleUntil

/** The native cart of member 9001 offers the shop's extra items it doesn't hold (the stand-in's Knit gloves); a card opens its page. */
@RunWith(RobolectricTestRunner::class)
class CartExtraItemsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // An always-true check lets the cart open without a real login; the cookie written next
        // chooses which member's cart the server returns.
        LoginInterceptor.isLoggedIn = { true }
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9001").commit()
        ShoppingCartWebViewConfig(app).shoppingCartWebViewEnable = false
    }

    @After
    fun logOut() {
        ShoppingCartWebViewConfig(app).shoppingCartWebViewEnable = true
        LoginInterceptor.isLoggedIn = { security.LoginChecker.isLoggedIn() }
        CookieStorage.getInstance(app).prefs.edit().remove("com.torlanix.cookie.auth").commit()
        CookieStorage.instance = null
    }

    /**
     * Collects every RecyclerView under the view in pre-order. Callers use single(), which fails
     * unless the window holds exactly one list.
     */
    private fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { lists(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theCartOffersTheExtraItemsItDoesNotHoldAndACardOpensItsPage() {
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        val list = lists(cart.window.decorView).single()
        idleUntil { list.adapter!!.itemCount > 0 }
        // Measuring and laying out at fixed bounds binds the rows without a real window, so
        // position 0 has a holder.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // Only one item is offered; the extra items the cart already holds are left out.
        assertEquals(1, list.adapter!!.itemCount)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView as PrilaVikItemView
        assertEquals("Knit gloves", card.nameText.text.toString())

        // Tapping the card's name starts the product page; the started intent is read from the
        // cart activity's shadow.
        card.nameText.performClick()
        val page = shadowOf(cart).nextStartedActivity
        assertEquals(ProductPageActivity::class.java.name, page.component?.className)
        // The product page receives the sale page id as an int extra named "salePageId".
        assertEquals(880012, page.extras?.getInt("salePageId"))
    }

    /**
     * Collects the text of every TextView in pre-order, so the cart's line texts can be searched
     * after it reloads.
     */
    private fun texts(view: View): List<String> = listOfNotNull((view as? TextView)?.text?.toString()) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aCardsAddToCartPutsTheChosenOptionIntoTheCartWhichLoadsAgain() {
        // member 9002, whose cart other tests add to as well
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9002").commit()
        // runBlocking waits for the suspend call, and TotalQty is the server's piece count for the
        // cart; the !! fails if the reply has no body.
        fun pieces() = runBlocking { WebApiClient.webApiService.getShoppingCartProductQty(2).body()!!.TotalQty }
        val cart = Robolectric.buildActivity(ShoppingCartActivity::class.java).setup().get()
        val list = lists(cart.window.decorView).single()
        idleUntil { list.adapter!!.itemCount > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        val card = list.findViewHolderForAdapterPosition(0)!!.itemView as PrilaVikItemView
        val title = card.nameText.text.toString()
        // The count is read before adding, because other tests add to the same cart and the
        // absolute number varies between runs.
        val before = pieces()

        // the card's sale page is loaded and its SKU dialog asks; its OK adds the SKU
        card.addToCartButton.performClick()
        // The SKU dialog is found by its fragment tag, and the cast is nullable, so the wait below
        // holds until the fragment and its dialog both exist.
        fun sku() = (cart.supportFragmentManager.findFragmentByTag("TagSKU") as ProductSKUDialogFragment?)?.dialog as AlertDialog?
        idleUntil { sku() != null }
        sku()!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // A line "title x 1 = …" appears once the cart loads again after the add.
        idleUntil { texts(cart.window.decorView).any { it.contains("$title x 1 = ") } }
        // The add raises the server's count by exactly one piece, compared with the count taken
        // before the tap.
        assertEquals(before + 1, pieces())
    }
}
