/*
 * Gson-serialized payload with an event type, JSON data and an optional request code, null by
 * default.
 */
package jsbridge

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class JsTaskPayload(
    @SerializedName("eventType")
    val eventType: String,
    @SerializedName("data")
    val data: JsonElement,
    @SerializedName("requestCode")
    val requestCode: String? = null
)
