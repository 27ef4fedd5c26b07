/*
 * Payload of a checkout-progress tracking event: a step number, a title and a version string, all
 * nullable.
 */
package app.analytics.event

import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import bridge.ActionEvent

@ActionEvent(eventName = "CheckoutProgress", method = BridgeMethod.Tracking)
data class CheckoutProgressEvent(
    @SerializedName("step")
    var step: Int?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("ver")
    var ver: String?,
)
