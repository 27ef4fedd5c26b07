/*
 * Payload of a begin-checkout tracking event: the sale page list, payment totals, total quantity
 * and a version string, all nullable and serialized under their @SerializedName keys.
 */
package app.analytics.event

import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import bridge.ActionEvent

@ActionEvent(eventName = "BeginCheckOut", method = BridgeMethod.Tracking)
data class BeginCheckOutEvent(
    @SerializedName("salePageList")
    var salePageList: List<RadioItem>?,
    @SerializedName("totalPayment")
    var totalPayment: Double?,
    @SerializedName("subTotalPayment")
    var subTotalPayment: Double?,
    @SerializedName("totalQty")
    var totalQty: Int?,
    @SerializedName("ver")
    var ver: String?,
)
