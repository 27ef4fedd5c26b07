package request

import bridge.ActionEvent
import bridge.BridgeMethod

/** The web page's request for the app's version, OS level and user agent. */
@ActionEvent(eventName = "GetAppInfo", method = BridgeMethod.TriggerApp)
class AppInfoRequest
