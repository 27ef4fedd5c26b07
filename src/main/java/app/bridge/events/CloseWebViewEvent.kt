/*
 * Declares a payload-free bridge event named CloseWebView, triggered by the app.
 */
package app.bridge.events

import bridge.ActionEvent
import bridge.BridgeMethod

@ActionEvent(eventName = "CloseWebView", method = BridgeMethod.TriggerApp)
class CloseWebViewEvent
