/*
 * Payload of an add-to-cart tracking event. Gson writes each property under its @SerializedName
 * key, so renaming a property keeps the key that is sent.
 */
package app.analytics.event

import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import bridge.ActionEvent

/**
 * All fields are nullable, so any value may be left out.
 */
@ActionEvent(eventName = "AddToCart", method = BridgeMethod.Tracking)
data class AddToCartEvent(
    @SerializedName("viewType")
    var viewType: String?,
    @SerializedName("itemId")
    var itemId: String?,
    @SerializedName("itemName")
    var itemName: String?,
    @SerializedName("quantity")
    var quantity: Long?,
    @SerializedName("price")
    var price: Double?,
    @SerializedName("skuId")
    var skuId: String?,
    @SerializedName("skuName")
    var skuName: String?,
    @SerializedName("categoryId")
    var categoryId: String?,
    @SerializedName("categoryName")
    var categoryName: String?,
    @SerializedName("imageUrl")
    var imageUrl: String?,
)
