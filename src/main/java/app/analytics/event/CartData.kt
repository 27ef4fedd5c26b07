package app.analytics.event

import bridge.ActionEvent
import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import tracking.CartItem

/** The cart page's items, for the analytics of what the member has in the cart. */
@ActionEvent(eventName = "Cart", method = BridgeMethod.Tracking)
data class CartData(
    @SerializedName("cartItems")
    var cartItems: List<CartItem> = emptyList(),
)
