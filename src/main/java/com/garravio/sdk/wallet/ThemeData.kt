/*
 * Verification result carrying wallet branding: app and wallet names, logo URL, colours and icon.
 * Each field has a non-null default.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerificationResult
import com.squareup.moshi.Json

data class ThemeData(
    @Json(name = "appName") val appName: String = "",
    @Json(name = "walletName") val walletName: String = "",
    @Json(name = "logo") val logoUrl: String = "",
    @Json(name = "color") val color: WalletColor = WalletColor(),
    @Json(name = "icon") val icon: WalletIcon = WalletIcon()
) : VerificationResult() {
    /**
     * Aliases: themeColor returns color and displayName returns walletName.
     */
    val themeColor get() = color
    val displayName get() = walletName
}
