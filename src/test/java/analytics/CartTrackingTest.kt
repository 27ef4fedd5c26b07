/*
 * Starts the cart activity under Robolectric and takes the JavaScript bridge registered on its
 * WebView. It feeds that bridge two tracking payloads and checks what the Predict tracker recorded
 * for each.
 */
package analytics

import android.content.Intent
import android.os.Looper
import com.emarsys.Emarsys
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import dispatch.RequestDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web cart's analytics: the page's cart and purchase events reach Emarsys through the tracker the start-up hands the app. */
@RunWith(RobolectricTestRunner::class)
class CartTrackingTest {
    @Test
    fun theCartPagesCartAndPurchaseEventsReachEmarsys() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ShoppingCartV2Activity::class.java).putExtras(ShoppingCartV2Arg().toBundle())
        val cart = Robolectric.buildActivity(ShoppingCartV2Activity::class.java, intent).setup().get()
        // Runs the posted main-looper work, so the WebView and its interface exist before the
        // shadow is asked for them.
        shadowOf(Looper.getMainLooper()).idle()
        val bridge = shadowOf(cart.taskRunner.melnoLorView!!.webView).getJavascriptInterface(RequestDispatcher.JS_NAME) as RequestDispatcher
        // Empties whatever start-up recorded, so the assertions see only this test's two calls.
        val tracked = Emarsys.getPredict().tracked.apply { clear() }

        bridge.Tracking("""{"eventType":"Cart","data":{"cartItems":[{"id":"101","price":2980,"quantity":2},{"id":"103","price":590}]}}""")
        // The second item has no quantity, and its recorded line shows 0.0 while keeping its price
        // of 590.
        assertEquals(listOf("cart [101 x 2.0 = 2980.0, 103 x 0.0 = 590.0]"), tracked)

        bridge.Tracking("""{"eventType":"EcommercePurchase","data":{"salePageList":[{"salePageId":101,"price":2980,"qty":2}],"transactionId":"TG-77"}}""")
        assertEquals("purchase TG-77 [101 x 2.0 = 2980.0]", tracked.last())
    }
}
