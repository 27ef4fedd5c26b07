/*
 * Payload of a completed-purchase tracking event: purchased sale pages, quantity, coupon use,
 * shipping fee, total, payment and shipping type names, transaction id, discount and a version
 * string.
 */
package app.analytics.event

import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import bridge.ActionEvent

@ActionEvent(eventName = "EcommercePurchase", method = BridgeMethod.Tracking)
data class EcommercePurchaseEvent(
    @SerializedName("salePageList")
    var salePageList: List<RadioItem>?,
    @SerializedName("totalQty")
    var totalQty: Int?,
    @SerializedName("isUsedCoupon")
    var isUsedCoupon: Boolean?,
    @SerializedName("selectedCouponSlaveId")
    var selectedCouponSlaveId: String?,
    @SerializedName("shippingFee")
    var shippingFee: Double?,
    @SerializedName("totalPayment")
    var totalPayment: Double?,
    @SerializedName("payTypeName")
    var payTypeName: String?,
    @SerializedName("shippingTypeName")
    var shippingTypeName: String?,
    @SerializedName("transactionId")
    var transactionId: String?,
    @SerializedName("discount")
    var discount: Double?,
    @SerializedName("ver")
    var ver: String?,
)
