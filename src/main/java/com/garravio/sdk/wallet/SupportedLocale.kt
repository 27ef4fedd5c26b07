package com.garravio.sdk.wallet

/** The languages the wallet's pages are shown in; [value] is the language tag kept in "garravio.locale". */
enum class SupportedLocale(val value: String, val languageCode: String, val countryCode: String) {
    EN_US("en-US", "en", "US"),
    ZH_TW("zh-TW", "zh", "TW");

    companion object {
        /** Tags match case-insensitively, with "-" or "_"; an unknown tag gives null. */
        fun fromString(tag: String?): SupportedLocale? = values().find { it.value.equals(tag?.replace('_', '-'), true) }

        fun fromLocaleTag(tag: String?): SupportedLocale? = fromString(tag)
    }
}
