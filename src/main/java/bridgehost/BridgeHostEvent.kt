package bridgehost

import bridge.ActionEvent
import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/**
 * The page tells the app whether it wants to check its payment when the app comes back from a
 * payment app that one of its links opens.
 */
@ActionEvent(eventName = "SetPaymentVerify", method = BridgeMethod.SetApp)
data class BridgeHostEvent(@SerializedName("verifyOnResume") val verifyOnResume: Boolean = false)
