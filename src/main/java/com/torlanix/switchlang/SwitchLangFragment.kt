package com.torlanix.switchlang

import app.config.AppConfig
import locale.InstanceConfig
import locale.OptionListFragment
import referee.ClickDispatcher

/** Switches the app's language; its back click is referee.ClickDispatcher's. */
class SwitchLangFragment : OptionListFragment(AppConfig.languageMap, InstanceConfig::getLanguageTag, InstanceConfig::switchLanguage) {
    override fun backListener() = ClickDispatcher(this)
}
