/*
 * Maps route strings and deep-link URIs to wallet landing pages; null or unknown input yields
 * null.
 */
package com.garravio.sdk.wallet

import android.net.Uri

enum class WalletLandingPage (val route: String){
    StoredValue("stored-value"),
    Manage("manage"),
    ConfirmToPay("confirm-to-pay"),
    PayOffline("pay-offline"),
    Check("check"),
    Settings("settings");

    companion object PARSER {
        fun fromRoute(route: String?) = values().find { it.route.equals(route, true) }

        fun fromUri(uri: String?): WalletLandingPage? {
            val parsedUri = uri?.let(Uri::parse)
            return if (parsedUri?.scheme?.startsWith("wallet-sdk") == true) {
                fromRoute(parsedUri.host)
            } else if (parsedUri?.path?.contains("WalletRelay", true) == true) {
                fromRoute(parsedUri.getQueryParameter("target"))
            } else null
        }
    }
}
