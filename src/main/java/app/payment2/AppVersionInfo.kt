/*
 * JSON payload for app information, whose keys appVer, osVer and browserUserAgent match the
 * property names.
 */
package app.payment2

import com.google.gson.annotations.SerializedName

data class AppVersionInfo(
    @SerializedName("appVer")
    val appVer: String,
    @SerializedName("osVer")
    val osVer: String,
    @SerializedName("browserUserAgent")
    val browserUserAgent: String
)
