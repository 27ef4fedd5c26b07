/*
 * Parses the web cart's move-to-wish-list bridge event from JSON with Gson and reports it to
 * Analytics, returning no answer to the page.
 */
package bridge

import analytics.Analytics
import android.app.Activity
import app.analytics.event.AddToWishListEvent
import com.google.gson.Gson
import jsbridge.TaskDispatcher

/** Tracks an item the cart page moved to the member's wish list. */
internal class NavigationBridge(private val activity: Activity) : BridgeHandler<AddToWishListEvent> {
    /**
     * Without an ActionEvent on AddToWishListEvent, the event name and method are both null.
     */
    private val event = AddToWishListEvent::class.annotations.filterIsInstance<ActionEvent>().firstOrNull()

    override fun getEventName(): String? = event?.eventName
    override fun getMethod(): BridgeMethod? = event?.method
    override fun attach(executor: TaskDispatcher) {}

    override fun handle(data: AddToWishListEvent?, params: String?): String? {
        if (data != null) {
            // A missing price is tracked as 0.0, and no quantity is sent.
            Analytics.instance.trackAddToWishList(data.itemId, data.itemName, data.price ?: 0.0, data.categoryName, data.imageUrl)
        }
        return null
    }

    override fun parse(json: String): AddToWishListEvent? = Gson().fromJson(json, AddToWishListEvent::class.java)
}
