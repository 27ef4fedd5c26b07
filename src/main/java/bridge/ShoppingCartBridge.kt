/*
 * Parses the cart page's begin-checkout bridge event from JSON with Gson and reports it to
 * Analytics, returning nothing to the page.
 */
package bridge

import analytics.Analytics
import android.app.Activity
import app.analytics.event.BeginCheckOutEvent
import com.google.gson.Gson
import jsbridge.TaskDispatcher

/** Tracks the checkout the cart page began. */
internal class ShoppingCartBridge(private val activity: Activity) : BridgeHandler<BeginCheckOutEvent> {
    /**
     * Without an ActionEvent on BeginCheckOutEvent, the event name and method are both null.
     */
    private val event = BeginCheckOutEvent::class.annotations.filterIsInstance<ActionEvent>().firstOrNull()

    override fun getEventName(): String? = event?.eventName
    override fun getMethod(): BridgeMethod? = event?.method
    override fun attach(executor: TaskDispatcher) {}

    override fun handle(data: BeginCheckOutEvent?, params: String?): String? {
        if (data != null) {
            // Each sale page becomes a (salePageId, qty) pair, and a null list gives none.
            Analytics.instance.trackBeginCheckout(data.salePageList.orEmpty().map { it.salePageId to it.qty }, data.totalPayment, data.totalQty, data.ver)
        }
        return null
    }

    override fun parse(json: String): BeginCheckOutEvent? = Gson().fromJson(json, BeginCheckOutEvent::class.java)
}
