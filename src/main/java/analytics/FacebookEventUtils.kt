package analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.startup.AppContextHolder
import app.R
import tracker.AnalyticsResources

object FacebookEventUtils {

    /**
     * Event names are read once, when the object is first used, so the app context must already be
     * available.
     */
    val addToCartEventName = AppContextHolder.getAppContext().getString(
        R.string.fb_event_add_shopping_cart
    )
    val checkoutEventName = AppContextHolder.getAppContext().getString(
        R.string.fb_event_shopping_cart_checkout
    )

    val phoneLoginEventName = AppContextHolder.getAppContext().getString(
        R.string.fb_event_phone_login
    )
    val fbLoginEventName = AppContextHolder.getAppContext().getString(
        R.string.fb_event_fb_login
    )
    val lineLoginEventName = AppContextHolder.getAppContext().getString(
        R.string.fb_event_line_login
    )
    val productEventName = AppContextHolder.getAppContext().getString(
        R.string.fb_event_product
    )

    /**
     * Generate cart items json object for Facebook event.
     *
     * @param skuId the sku id for the product, should be the same as your catalog item ids.
     * @param quantity the quantity of the items included in the event.
     * @param itemPrice the price per item that is associated with an event.
     */
    fun buildCartItemsJson(skuId: Int, quantity: Int, itemPrice: Double): String {
        val jsonArray = JSONArray()

        val product = JSONObject()
        try {
            // For example, skuId 12, quantity 2 and price 99.5 give
            // [{"id":"12","quantity":"2","item_price":99.5}]. Id and quantity are strings and
            // price is a number.
            product.put("id", skuId.toString())
            product.put("quantity", quantity.toString())
            product.put("item_price", itemPrice)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        jsonArray.put(product)
        return jsonArray.toString()
    }

    /**
     * Get user data value by specific key.
     *
     * @param context context.
     * @param param added user data key.
     */
    fun getUserDataValue(context: Context?, param: String): String {
        return try {
            AppEventsLogger.newLogger(context!!)
            val userData = AppEventsLogger.getUserData()
            // A missing key or unparsable user data yields an empty string.
            JSONObject(userData).getString(param)
        } catch (e: JSONException) {
            ""
        }
    }

    fun logInitiatedCheckout(
        context: Context?,
        serial: String?,
        description: String?,
        currency: String?,
        itemQuantity: Int,
        numItems: Double?,
        eventId: String
    ) {
        val bundle = Bundle()
        bundle.putString("fb_content_type", productEventName)
        bundle.putString("fb_content_id", serial)
        bundle.putString("fb_description", description)
        bundle.putInt("fb_num_items", itemQuantity)
        bundle.putString("fb_currency", currency)

        // numItems is the payment amount passed as the event's value to sum. Null is sent as 0.0.
        val payment = numItems?.toDouble() ?: 0.0

        // Event id is attached to the bundle before logging, so it is sent with this event.
        AnalyticsResources.getInstance().addEventId(bundle, eventId)
        val appEventsLogger = AppEventsLogger.newLogger(context!!)
        appEventsLogger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, payment, bundle)
    }
}
