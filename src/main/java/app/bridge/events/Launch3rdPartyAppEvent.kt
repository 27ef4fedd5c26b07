/*
 * Declares the Launch3rdPartyApp bridge event, whose Gson payload carries the target app name
 * under the key appName.
 */
package app.bridge.events

import bridge.ActionEvent
import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

@ActionEvent(eventName = "Launch3rdPartyApp", method = BridgeMethod.TriggerApp)
data class Launch3rdPartyAppEvent(
    @SerializedName("appName")
    val appName: String
)
