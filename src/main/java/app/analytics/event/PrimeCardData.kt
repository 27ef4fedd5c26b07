package app.analytics.event

import bridge.ActionEvent
import bridge.BridgeMethod
import com.google.gson.annotations.SerializedName

/** The stored card (prime card) the cart page pays with. */
@ActionEvent(eventName = "PrimeCard", method = BridgeMethod.Tracking)
data class PrimeCardData(
    @SerializedName("primeCardId")
    var primeCardId: String?,
)
