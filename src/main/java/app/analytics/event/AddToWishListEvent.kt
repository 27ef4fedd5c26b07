/*
 * Payload of an add-to-wishlist tracking event, with fewer fields than the cart event. Every
 * property is nullable, and Gson serializes it under its @SerializedName key.
 */
package app.analytics.event

import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import bridge.ActionEvent

@ActionEvent(eventName = "AddToWishList", method = BridgeMethod.Tracking)
data class AddToWishListEvent(
    @SerializedName("itemId")
    var itemId: String?,
    @SerializedName("itemName")
    var itemName: String?,
    @SerializedName("viewType")
    var viewType: String?,
    @SerializedName("price")
    var price: Double?,
    @SerializedName("categoryName")
    var categoryName: String?,
    @SerializedName("imageUrl")
    var imageUrl: String?,
)
