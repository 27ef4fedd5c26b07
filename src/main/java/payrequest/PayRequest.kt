package payrequest

import bridge.ActionEvent
import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/** The page's request to pay with Google Pay: the amount to charge. */
@ActionEvent(eventName = "GooglePay", method = BridgeMethod.TriggerApp)
data class PayRequest(@SerializedName("totalAmount") val totalAmount: BigDecimal? = null) {
    fun totalAmount(): BigDecimal? = totalAmount
}
