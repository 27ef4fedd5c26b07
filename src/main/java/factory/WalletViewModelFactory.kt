package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.WalletInfo
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletViewModel3

/** Builds the wallet host screen's view model from the launch extras and the wallet REST repo. */
class WalletViewModelFactory(private val walletInfo: WalletInfo, private val repo: WalletRepo) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletViewModel3(walletInfo, repo) as T
}
