/*
 * Payload of a payment-method tracking event holding one nullable payment method name.
 */
package app.analytics.event

import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import bridge.ActionEvent

@ActionEvent(eventName = "PaymentMethod", method = BridgeMethod.Tracking)
data class PaymentMethodEvent(
    @SerializedName("paymentMethod")
    var paymentMethod: String?,
)
