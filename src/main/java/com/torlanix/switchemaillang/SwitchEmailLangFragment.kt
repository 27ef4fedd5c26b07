package com.torlanix.switchemaillang

import app.config.AppConfig
import locale.InstanceConfig
import locale.OptionListFragment
import referee.ClickDispatcher

/** Switches the language of the member's e-mails; its back click is referee.ClickDispatcher's. */
class SwitchEmailLangFragment : OptionListFragment(AppConfig.languageMap, InstanceConfig::getEmailLanguageTag, InstanceConfig::switchEmailLanguage) {
    override fun backListener() = ClickDispatcher(this)
}
