/*
 * Back-button behaviours; Gson reads and writes each one under its own constant name.
 */
package app.header

import com.google.gson.annotations.SerializedName

enum class BackAction {
    @SerializedName("JsiBack")
    JsiBack,
    @SerializedName("NativeBack")
    NativeBack,
    @SerializedName("Nothing")
    Nothing
}
