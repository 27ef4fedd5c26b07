/*
 * Cart-viewed tracking payload. totalPayment is non-nullable and must be supplied, while totalQty
 * may be null.
 */
package app.analytics.event

import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import bridge.ActionEvent

@ActionEvent(eventName = "CartViewed", method = BridgeMethod.Tracking)
data class CartViewedEvent(
    @SerializedName("totalPayment")
    var totalPayment: Double,
    @SerializedName("totalQty")
    var totalQty: Int?,
)
