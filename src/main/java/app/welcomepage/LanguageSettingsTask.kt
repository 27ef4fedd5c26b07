/*
 * Reads available-language data from the repo, stores the sales market, language and currency
 * preferences derived from it, and then reapplies the app language. Language handling runs only
 * when all five language fields are present. It stores the server lists, repairs the default,
 * auto-detects when no manual switch is stored, and otherwise keeps or resets the current
 * language. A forced-default flag then overrides the current language even when the server data is
 * missing. Currency handling has the same shape, but it only ever sets the current currency to the
 * preferred one.
 */
package app.welcomepage

import app.config.AppConfig
import app.locale.refreshLanguage

suspend fun LanguageSettingsTask(viewModel: WelcomePageViewModel) {
    val repo = viewModel.repo
    val lang = repo.getAvailableLanguage()
    val settings = repo.localeSettings
    val prefs = settings.prefs
    val availableData = lang.availableData
    //儲存銷售市場
    val salesMarketSettings=availableData?.salesMarketSettings
    // The sales market is saved before any validation, so it is stored even when the language or
    // currency data is incomplete.
    salesMarketSettings?.salesMarket?.let { prefs.salesMarket = it }
    //語系整理
    val isNotEmptyOrBlank =
        !(availableData?.availableLanguages.isNullOrEmpty()
            || availableData?.defaultLanguage.isNullOrEmpty()
            || availableData?.preferredLanguages.isNullOrEmpty()
            || availableData?.isEnableLanguage == null
            || availableData.isEnableAutoDetectLanguage == null)
    // Because of the negated OR, a single missing field skips the whole block, and the stored
    // language prefs stay as they were.
    if (availableData != null && isNotEmptyOrBlank) {
        val defaultLanguage = availableData.defaultLanguage.orEmpty()
        val listLangAvailable = availableData.availableLanguages.orEmpty().toHashSet()
        val enableLanguage = availableData.isEnableLanguage ?: false
        val enableAutoDetectLanguage = availableData.isEnableAutoDetectLanguage ?: false
        val preferredLanguages = availableData.preferredLanguages.orEmpty()
        // Later checks read prefs.availableLanguages back instead of the local set, so these
        // writes must happen first.
        prefs.availableLanguages = listLangAvailable
        prefs.defaultLanguage = defaultLanguage
        prefs.enableLanguage = enableLanguage

        //預設語系不在可用語系內時改用 App 預設語系
        val availableLanguages = prefs.availableLanguages
        // fallbackLanguage() is tested against languageMap restricted to the available keys. If it
        // is absent, the default is replaced by the app config default.
        if (!AppConfig.languageMap.filter { it.key in availableLanguages }.containsKey(prefs.fallbackLanguage())) {
            prefs.defaultLanguage = settings.appConfig.defaultLanguage
        }

        //尚未手動切換語系且開啟自動偵測時，依系統語系或偏好語系選擇可用語系
        var isLanguageDetected = false
        if (prefs.isLanguageEnabled
            && !prefs.storage().preferences.contains("com.torlanix.app.switch.lang")
            && enableAutoDetectLanguage
            && !settings.appConfig.isForceDefaultLanguage
        ) {
            var currentLanguage = prefs.systemLanguage()
            val detectableLanguages = prefs.availableLanguages
            val languageMap = AppConfig.languageMap.filter { it.key in detectableLanguages }
            if (!languageMap.containsKey(currentLanguage)) {
                // Example: the system language A is unavailable, and preferredLanguages is [B, C]
                // with only C available, so C is chosen. If none match, fallbackLanguage() is
                // used.
                currentLanguage = preferredLanguages.firstOrNull { languageMap.containsKey(it) }
                    ?: prefs.fallbackLanguage()
            }
            prefs.currentLanguage = currentLanguage
            isLanguageDetected = true
        }

        //已手動切換的語系仍可用時保留，否則改回預設語系
        val keepCurrentLanguage =
            if (prefs.isLanguageEnabled && prefs.storage().preferences.contains("com.torlanix.app.switch.lang")) {
                val switchableLanguages = prefs.availableLanguages
                AppConfig.languageMap.filter { it.key in switchableLanguages }.containsKey(prefs.currentLanguage)
            } else {
                // Without a stored manual switch, or with languages disabled, the current language
                // survives only if auto-detection just set it. Otherwise it is reset.
                isLanguageDetected
            }
        // This keeps the current language when it was just auto-detected, or when switching is
        // enabled, a manual switch is stored and that language is still available.
        if (!keepCurrentLanguage) {
            prefs.currentLanguage = prefs.fallbackLanguage()
        }
    }

    // This check runs even when availableData is null, and it overrides any detected or kept
    // language.
    if(AppConfig.isForceDefaultLanguage) {
        prefs.currentLanguage = prefs.fallbackLanguage()
    }

    //幣別整理
    if (availableData != null
        && availableData.isSwitchCurrencyEnable != null
        && !availableData.availableCurrencies.isNullOrEmpty()
        && availableData.isEnableAutoDetectCurrency != null
    ) {
        // The ?: false defaults never apply here, because the guard above already rejected null
        // flags.
        val switchCurrencyEnable = availableData.isSwitchCurrencyEnable ?: false
        val availableCurrencies = availableData.availableCurrencies
                .orEmpty().toHashSet()
        val salesMarket=availableData.salesMarketSettings
        val enableAutoDetectCurrency = availableData.isEnableAutoDetectCurrency ?: false
        val preferredCurrency = availableData.preferredCurrency
        prefs.switchCurrencyEnable = switchCurrencyEnable
        prefs.availableCurrencies = availableCurrencies
        // salesCurrency is set from the server only when it is present. The check below may still
        // replace it with the app default.
        salesMarket?.salesCurrency?.let { prefs.salesCurrency = it }

        //目前幣別不在可用幣別內時改用 App 預設幣別
        val currencies = prefs.availableCurrencies
        // This reads currencies back from prefs, so it depends on the write to availableCurrencies
        // above.
        if (!AppConfig.currencyMap.filter { it.key in currencies }.containsKey(prefs.fallbackCurrency())) {
            prefs.salesCurrency = settings.appConfig.defaultCurrency
        }

        //尚未手動切換幣別且開啟自動偵測時，偏好幣別可用則套用
        var isPreferredCurrencyAvailable = false
        if (enableAutoDetectCurrency
            && !prefs.storage().preferences.contains("com.torlanix.app.switch.base.currency")
            && preferredCurrency != null
        ) {
            val detectableCurrencies = prefs.availableCurrencies
            isPreferredCurrencyAvailable =
                AppConfig.currencyMap.filter { it.key in detectableCurrencies }[preferredCurrency] != null
        }
        if (isPreferredCurrencyAvailable && preferredCurrency != null) {
            // Unlike the current language, the current currency is left untouched when the
            // preferred currency is missing or unavailable.
            prefs.currentCurrency = preferredCurrency
        }
    }

    //設定完成後重新套用語系
    refreshLanguage(repo.context)
}
