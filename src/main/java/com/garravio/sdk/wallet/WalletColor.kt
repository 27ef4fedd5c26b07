/*
 * Wallet colour set held as three strings, each with a default value.
 */
package com.garravio.sdk.wallet

import com.squareup.moshi.Json

data class WalletColor(
    @Json(name = "primaryColor") val primaryColor: String = "#333333",
    @Json(name = "minorColor") val minorColor: String = "#ffffff",
    @Json(name = "highlightColor") val highlightColor: String = "#ff5353"
) {
    /**
     * Aliases for the same values: hex and primary return primaryColor, onPrimary returns
     * minorColor, and secondary and accentColor return highlightColor.
     */
    val hex get() = primaryColor
    val primary get() = primaryColor
    val onPrimary get() = minorColor
    val secondary get() = highlightColor
    val accentColor get() = highlightColor
}
