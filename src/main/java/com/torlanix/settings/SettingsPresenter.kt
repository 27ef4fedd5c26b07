package com.torlanix.settings

import androidx.lifecycle.lifecycleScope
import app.cms.AppComponent
import app.navigation.ProductBrandNavigator
import app.webapi.LoginApiProvider
import kotlinx.coroutines.launch
import logging.CrashLogger

/** What the member settings page does on its member's behalf. */
class SettingsPresenter(private val fragment: SettingsFragment) {
    /** The member confirmed logging out: the session ends and the main page opens. */
    fun onDialogConfirmed() {
        fragment.lifecycleScope.launch {
            try {
                LoginApiProvider.loginApiService.logout("text/html")
            } catch (e: Throwable) {
                CrashLogger.log(e)
            } finally {
                AppComponent.getInstance().getLoginManager().logout()
                ProductBrandNavigator.goHome(fragment.activity)
            }
        }
    }
}
