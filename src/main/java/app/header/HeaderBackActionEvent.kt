/*
 * A bridge event that sets the header's back icon and what pressing back does. The ActionEvent
 * annotation registers it under the HeaderBackAction name with the SetApp method, and Gson maps
 * the icon and action keys onto the enums.
 */
package app.header

import bridge.ActionEvent
import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

@ActionEvent(
    eventName = "HeaderBackAction",
    method = BridgeMethod.SetApp
)
data class HeaderBackActionEvent(
        @SerializedName("icon")
        val icon: BackIcon,
        @SerializedName("action")
        val action: BackAction,
) {
    override fun toString(): String {
        return "SetHeaderBackActionEvent(icon=$icon, action=$action)"
    }
}
