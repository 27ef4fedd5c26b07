package app.analytics.event

import bridge.ActionEvent
import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/** An order the cart page placed. */
@ActionEvent(eventName = "Order", method = BridgeMethod.Tracking)
data class OrderData(
    @SerializedName("orderId")
    var orderId: String?,
    @SerializedName("payTypeName")
    var payTypeName: String?,
    @SerializedName("shippingTypeName")
    var shippingTypeName: String?,
    @SerializedName("totalPayment")
    var totalPayment: Double?,
    @SerializedName("totalQty")
    var totalQty: Int?,
    @SerializedName("shippingFee")
    var shippingFee: Double?,
    @SerializedName("transactionId")
    var transactionId: String?,
)
