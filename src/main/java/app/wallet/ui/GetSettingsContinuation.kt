/*
 * Passes the repository's settings call and a handler to the view model's handleResult. The
 * handler writes any settings it receives into dataStatus.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletSettings

internal object GetSettingsContinuation {
  class SettingsResultHandler(private val viewModel: WalletActivityViewModel) : (WalletSettings) -> Unit {
    override fun invoke(settings: WalletSettings) {
      viewModel.dataStatus.value = settings
    }
  }

  suspend fun getSettings(viewModel: WalletActivityViewModel) {
    viewModel.handleResult(result(WalletRepoSettingsCoroutine(viewModel.repo)::invoke), SettingsResultHandler(viewModel))
  }
}
