/*
 * Fetches the external browser list and stores it on AppConfig, both directly and as Gson JSON in
 * its settings.
 */
package app.welcomepage

import app.config.AppConfig
import json.JsonHelper

class SaveRemoteListCoroutine(
    private val viewModel: WelcomePageViewModel,
) {

    suspend fun run() {
        val list = viewModel.repo.fetchExternalBrowserList()
        AppConfig.externalBrowserList = list
        AppConfig.externalBrowserSettings.externalBrowserListSetting = JsonHelper.sGson.toJson(list)
    }
}
