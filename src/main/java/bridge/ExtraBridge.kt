/*
 * Parses the web cart's add-to-cart bridge event from JSON with Gson and reports it to Analytics,
 * and it never answers the page.
 */
package bridge

import analytics.Analytics
import android.app.Activity
import app.analytics.event.AddToCartEvent
import com.google.gson.Gson
import jsbridge.TaskDispatcher

/** Tracks an item the cart page added to the cart (an extra item offered there). */
internal class ExtraBridge(private val activity: Activity) : BridgeHandler<AddToCartEvent> {
    /**
     * The ActionEvent is read once from AddToCartEvent's annotations; without one, the event name
     * and method are both null.
     */
    private val event = AddToCartEvent::class.annotations.filterIsInstance<ActionEvent>().firstOrNull()

    override fun getEventName(): String? = event?.eventName
    override fun getMethod(): BridgeMethod? = event?.method
    override fun attach(executor: TaskDispatcher) {}

    override fun handle(data: AddToCartEvent?, params: String?): String? {
        if (data != null) {
            // A missing quantity or price is reported as zero, and the currency is the one
            // Analytics itself gives.
            Analytics.instance.trackAddToCartItem(data.quantity ?: 0L, data.itemId, data.itemName, data.price ?: 0.0,
                data.skuId, data.skuName, data.viewType, data.categoryName, data.imageUrl, Analytics.instance.getCurrency())
        }
        return null
    }

    override fun parse(json: String): AddToCartEvent? = Gson().fromJson(json, AddToCartEvent::class.java)
}
