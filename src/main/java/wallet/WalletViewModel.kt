package wallet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.AppConfig
import app.startup.AppContextHolder
import kotlinx.coroutines.launch
import security.LoginChecker
import storage.CookieStorage

/**
 * The wallet launcher's state (WalletManager): a page to open goes on with the member's multipass
 * token from the login API (asked with the member's "auth" cookie), or without a token when no member is logged in.
 */
class WalletViewModel : ViewModel() {
    private val repo = MultipassRepo()

    private val info = MutableLiveData<WalletLaunchInfo>()

    internal val launchInfo: LiveData<WalletLaunchInfo> get() = info

    /** True while the multipass token is fetched. */
    val boolState = MutableLiveData(false)

    val isBusy: Boolean get() = boolState.value == true

    fun navigate(page: PageType, shouldVerify: Boolean, shouldWelcome: Boolean) {
        if (!LoginChecker.isLoggedIn()) {
            info.value = WalletLaunchInfo(null, page, shouldVerify, shouldWelcome)
            return
        }
        boolState.value = true
        viewModelScope.launch {
            // A failed fetch opens nothing; the member may try again.
            val token = runCatching {
                repo.fetchMultiPassToken(AppConfig.shopId, CookieStorage.getInstance(AppContextHolder.context).authCookie.orEmpty()).data?.token
            }.getOrNull()
            boolState.value = false
            if (token != null) info.value = WalletLaunchInfo(token, page, shouldVerify, shouldWelcome)
        }
    }
}
