/*
 * JSON payload reporting, under the key isInstalled, whether the requested app is installed.
 */
package app.payment2

import com.google.gson.annotations.SerializedName

data class ThirdPartyAppStatus(
    @SerializedName("isInstalled")
    val isInstalled: Boolean
)
