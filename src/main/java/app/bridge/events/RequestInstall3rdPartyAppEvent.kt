/*
 * Declares the RequestInstall3rdPartyApp bridge event, whose Gson payload carries the app name
 * under the key appName.
 */
package app.bridge.events

import bridge.ActionEvent
import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

@ActionEvent(eventName = "RequestInstall3rdPartyApp", method = BridgeMethod.TriggerApp)
data class RequestInstall3rdPartyAppEvent(
    @SerializedName("appName")
    val appName: String
)
