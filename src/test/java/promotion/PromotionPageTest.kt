/*
 * Opens promotion 32 through AppContextHolder.navigateToPromotion in a plain AppCompatActivity
 * that has an AppCompat theme and a content frame. It then reads the rows of the
 * PromotionDetailFragment placed in that frame. The second row's add-to-cart button opens the SKU
 * dialog tagged TagSKU. Choosing an option and confirming it sets the presenter's hasAddedToCart.
 */
package promotion

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.config.AppConfig
import app.startup.AppContextHolder
import com.torlanix.module.promotion.ui.v1.PromotionDetailFragment
import com.torlanix.product.ui.ProductPriceView
import com.torlanix.ui.AddShoppingCartButton
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import support.idleUntil

/** A promotion's page (the route AppContextHolder.navigateToPromotion opens) lists its sale pages as PromotionItemView rows, whose button adds to the cart. */
@RunWith(RobolectricTestRunner::class)
class PromotionPageTest {

    @Test
    fun theRowsShowTheSalePagesAndAddToTheCart() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity is created with AppCompat attributes.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = com.torlanix.R.id.content_frame })
        AppContextHolder.navigateToPromotion(activity, 32, false)
        // Runs the navigation's pending work before the page is looked up in the frame.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(com.torlanix.R.id.content_frame) as PromotionDetailFragment
        idleUntil { rows(page).size == 2 }
        val rows = rows(page)
        assertEquals(listOf("Wool coat", "Linen sheets"), rows.map { it.findViewById<TextView>(app.res.R.id.promotion_item_title).text.toString() })
        // The second row's price carries the currency prefix and thousands grouping.
        assertEquals("NT$1,290", rows[1].findViewById<ProductPriceView>(app.res.R.id.promotion_item_price).priceTextView.text.toString())

        rows[1].findViewById<AddShoppingCartButton>(app.res.R.id.promotion_item_add_shopping_cart).performClick()
        // Linen sheets has options: the button's SKU dialog asks for one (Double, in stock)
        idleUntil { activity.supportFragmentManager.findFragmentByTag("TagSKU") != null }
        val sku = (activity.supportFragmentManager.findFragmentByTag("TagSKU") as DialogFragment).dialog as AlertDialog
        // Clicks list position 1, with no view and id 0, to choose the second option; the positive
        // button then confirms it.
        sku.listView.performItemClick(null, 1, 0)
        sku.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { page.presenter.hasAddedToCart }
        assertTrue(page.presenter.hasAddedToCart)
    }

    /**
     * Takes the children of the page root's first child and keeps only the PromotionItemView ones,
     * skipping any other views.
     */
    private fun rows(page: PromotionDetailFragment): List<PromotionItemView> {
        val list = (page.requireView() as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
        return (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<PromotionItemView>()
    }
}
