package popup

import com.google.gson.annotations.SerializedName

/** A notice a page shows once in a while: shown only while [enabled]. */
data class PopupInfo(
    @SerializedName("Enabled") val enabled: Boolean = false,
    @SerializedName("Title") val title: String? = null,
    @SerializedName("Message") val message: String? = null,
)
