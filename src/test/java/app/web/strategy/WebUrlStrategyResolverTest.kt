/*
 * Feeds URLs to WebUrlStrategyResolver.resolve, whose fallback builds DefaultUrlStrategy, and
 * compares the class of the strategy returned. Shop URLs are told apart by their err value and
 * path. Other URLs are matched by scheme or exact host. A URL nothing matches yields the fallback,
 * or null when no fallback is given.
 */
package app.web.strategy

import app.config.AppConfig
import app.pelmeto.WebUrlHandler
import app.web.payment.DeliveryStoreListError
import app.web.payment.LoginMainView
import app.web.payment.TicketSpacer
import com.torlanix.module.shoppingcart.ui.globalpayready.GlobalPayReadyStrategy
import com.torlanix.module.shoppingcart.ui.payready.PayReadyStrategy
import com.torlanix.web.webStrategy.CloseDialogStrategy
import com.torlanix.web.webStrategy.DefaultUrlStrategy
import com.torlanix.web.webStrategy.JkoPayStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which strategy a payment page's URL gets: the shop's own pages by their err codes and paths first, then the payment apps and services. */
@RunWith(RobolectricTestRunner::class)
class WebUrlStrategyResolverTest {
    /**
     * Shop pages are recognised by the configured host, so they are built from AppConfig rather
     * than a fixed domain.
     */
    private val shop = "https://${AppConfig.getHost()}"

    /**
     * Passes null as the first argument and keeps only the strategy's class, or null when resolve
     * returns none.
     */
    private fun strategyOf(url: String) = WebUrlStrategyResolver().resolve(null, url, { DefaultUrlStrategy() })?.javaClass

    @Test
    fun errCodesPathsAndPaymentHostsPickTheirStrategies() {
        assertEquals(ErrorMessage::class.java, strategyOf("$shop/ShoppingCart/Index?err=Timeout"))
        assertEquals(ErrorMessage::class.java, strategyOf("$shop/TradesOrder/TradesOrderList?err=NoSpace"))
        assertEquals(PayReadyStrategy::class.java, strategyOf("$shop/Pay/Finish?err=LinePaymentConfirmFailure"))
        assertEquals(GlobalPayReadyStrategy::class.java, strategyOf("$shop/TradesOrder/TradesOrderList?err=OrderFailure"))
        // Same path as the lines around it, yet each err value picks a different strategy, so the
        // err code decides alone.
        assertEquals(WebUrlHandler::class.java, strategyOf("$shop/TradesOrder/TradesOrderList?err=DuplicateRequest"))
        assertEquals(CloseDialogStrategy::class.java, strategyOf("$shop/TradesOrder/TradesOrderList?err=Other"))
        assertEquals(LoginMainView::class.java, strategyOf("$shop/V2/Pay/Done?ref=home"))
        assertEquals(DefaultUrlStrategy::class.java, strategyOf("$shop/V2/Shop/ShoppingInfo"))
        // a payment app of the app's settings, and the payment services by host or scheme
        assertEquals(JkoPayStrategy::class.java, strategyOf("JKOS://pay?orderCode=1"))
        assertEquals(TicketSpacer::class.java, strategyOf("https://payment-uat.pluspay.com.tw/pay"))
        // A host that merely begins with the payment service's host falls back to the default, so
        // the whole host must match.
        assertEquals(DefaultUrlStrategy::class.java, strategyOf("https://payment.pluspay.com.tw.example/pay"))
        assertEquals(DeliveryStoreListError::class.java, strategyOf("upwrp://pay?tn=1"))
        assertNull(WebUrlStrategyResolver().resolve(null, "https://elsewhere.example/", null))
    }
}
