/*
 * Gson models of the available-language configuration. AvailableLanguage wraps one
 * AvailableLanguageData, which holds the sales market and currency, the language and currency
 * lists with their defaults, and the auto-detect switches. Every field defaults to null, so a
 * missing key reads as null.
 */
package com.torlanix.data.model.openapp

/** The shop's languages and currencies for the app (cdn/app/available-language). */
data class AvailableLanguage(val availableData: AvailableLanguageData? = null)

data class AvailableLanguageData(
    val salesMarketSettings: SalesMarketSettings? = null,
    val availableLanguages: List<String>? = null,
    val defaultLanguage: String? = null,
    val preferredLanguages: List<String>? = null,
    val isEnableLanguage: Boolean? = null,
    val isEnableAutoDetectLanguage: Boolean? = null,
    val isSwitchCurrencyEnable: Boolean? = null,
    val availableCurrencies: List<String>? = null,
    val isEnableAutoDetectCurrency: Boolean? = null,
    val preferredCurrency: String? = null,
)

data class SalesMarketSettings(val salesMarket: String? = null, val salesCurrency: String? = null)
