/*
 * Back-button icon choices, each serialized under its constant name.
 */
package app.header

import com.google.gson.annotations.SerializedName

enum class BackIcon {
    @SerializedName("Back")
    Back,
    @SerializedName("Close")
    Close,
    @SerializedName("Nothing")
    Nothing
}
