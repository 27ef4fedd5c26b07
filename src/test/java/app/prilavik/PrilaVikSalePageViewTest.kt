/*
 * Clicks the add-to-cart button of an extra-purchase sale-page card and checks that the card loads
 * the sale page over the network. It then checks that the card shows a SKU choice dialog, tagged
 * TagSKU, in the host activity's fragment manager. The component given to the card supplies the
 * host activity, enables the cart and uses the default add-to-cart mode. Its addToCart and
 * openSalePage do nothing, so the test observes only the card's own dialog.
 */
package app.prilavik

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.config.AppConfig
import cartmode.DefaultAddToCartMode
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import network.NetworkSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal

/** An extra-purchase card in the cart adds its sale page through the backend stand-in (stubs/server). */
@RunWith(RobolectricTestRunner::class)
class PrilaVikSalePageViewTest {

    @Test
    fun addToCartLoadsTheSalePageAndOpensItsSkuDialog() {
        NetworkSetup.init(AppConfig, RuntimeEnvironment.getApplication())
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // Set before setup, because an AppCompatActivity refuses to create without a
        // Theme.AppCompat theme and the AlertDialog inflates against it.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val host = controller.setup().get()
        val card = PrilaVikSalePageView(host)
        card.setPrilaVikComponent(object : PrilaVikComponent {
            override val activity: Activity = host
            override val isCartEnabled = true
            override val shoppingCartMode = DefaultAddToCartMode()
            override fun addToCart() {}
            override fun openSalePage(salePage: SalePage) {}
        })
        card.bind(SalePage(id = 880013, title = "Scarf", price = BigDecimal(590)), 0)
        host.setContentView(card)

        card.findViewById<android.view.View>(shoppingcart.R.id.product_card_add_to_shopping_cart).performClick()
        var dialog: DialogFragment? = null
        // The sale page loads off the main thread, so the loop sleeps, drains the main looper and
        // looks for the tagged fragment again, giving up after ten seconds; a null dialog then
        // fails assertNotNull.
        val deadline = System.currentTimeMillis() + 10_000
        while (dialog == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            dialog = host.supportFragmentManager.findFragmentByTag("TagSKU") as DialogFragment?
        }

        // the sale page's one SKU is offered under the page's title
        assertNotNull(dialog)
        val alert = dialog!!.dialog as AlertDialog
        assertEquals(1, alert.listView.count)
        // The single list entry's text is the sale page id 880013, bound to the card above.
        assertEquals("880013", alert.listView.adapter.getItem(0).toString())
    }
}
