package app.salepage

import android.app.Application
import android.view.View
import app.navigator.createNavigator
import app.routes.RouteFactory
import app.startup.R
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.product.ProductPageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import storage.CookieStorage
import support.idleUntil

/** A sold-out option of a page that offers back-in-stock alerts asks for an e-mail address and subscribes it on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackInStockEmailTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aSoldOutOptionSubscribesAValidAddressAndRefusesAnother() {
        CookieStorage.getInstance(app).prefs.edit().putString("com.torlanix.cookie.auth", "tok-9002").commit()
        RouteFactory.createNavigator(880011, null, false, null).navigate(app)
        val activity = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.findFragmentById(R.id.product_page_content) as SalePageDetailFragment
        idleUntil { page.shownPage != null }
        // Grey / M, the coat's sold-out option
        page.presenter!!.selectedSku = page.shownPage!!.skuPropertySetList.first { it.SellingQty == 0 }
        activity.findViewById<View>(R.id.sale_page_detail_add_to_cart).performClick()
        idleUntil { page.childFragmentManager.fragments.isNotEmpty() }
        val dialog = page.childFragmentManager.fragments.single() as BackInStockAlertDialogFragment

        dialog.emailInput.setText("mei at example")
        dialog.requireView().findViewById<View>(R.id.back_in_stock_alert_dialog_button).performClick()
        assertEquals(View.VISIBLE, dialog.emailErrorView.visibility)
        assertEquals("Please enter a valid e-mail address", dialog.emailErrorView.text.toString())

        dialog.emailInput.setText("mei@example.com")
        dialog.requireView().findViewById<View>(R.id.back_in_stock_alert_dialog_button).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("We will e-mail you when it is back in stock", ShadowToast.getTextOfLatestToast())
        assertEquals(true, page.childFragmentManager.fragments.isEmpty())
    }
}
