package request

import bridge.ActionEvent
import bridge.BridgeMethod

/** The web page's question whether an outside app (an AppType name) is installed. */
@ActionEvent(eventName = "CheckAppInstalled", method = BridgeMethod.TriggerApp)
data class AppCheckRequest(val appTypeName: String? = null)
