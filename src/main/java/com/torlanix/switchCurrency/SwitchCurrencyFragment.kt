package com.torlanix.switchCurrency

import app.config.AppConfig
import locale.InstanceConfig
import locale.OptionListFragment
import referee.ClickDispatcher

/** Switches the currency prices are shown in; its back click is referee.ClickDispatcher's. */
class SwitchCurrencyFragment : OptionListFragment(AppConfig.currencyMap, InstanceConfig::getCurrencyConfigName, InstanceConfig::switchCurrency) {
    override fun backListener() = ClickDispatcher(this)
}
