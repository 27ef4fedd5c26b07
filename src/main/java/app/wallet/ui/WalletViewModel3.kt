/*
 * Holds the wallet screen's state. When it is created, it starts the theme, settings and login
 * loads as separate coroutines in viewModelScope. A MediatorLiveData watches the theme,
 * user-status and settings holders through ViewModelObserver. handleResult is the shared sink for
 * repository results: a success runs the caller's block and stores any access token it carries. A
 * Fail or Error goes to failures, and a SharedFail goes to sharedErrors.
 */
package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ErrorBody
import com.garravio.sdk.wallet.LoginData
import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.ThemeData
import com.garravio.sdk.wallet.TokenStatus
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.UserStatus
import com.garravio.sdk.wallet.WalletLandingPage
import com.garravio.sdk.wallet.WalletSettings
import kotlinx.coroutines.launch

class WalletViewModel3(val walletInfo: WalletInfo, val repo: WalletRepo) : ViewModel() {

    /**
     * sharedErrors and failures receive the failure branches of handleResult. The holders below it
     * carry the theme, settings, user status and UI flags.
     */
    val sharedErrors = MutableLiveData<TokenStatus>()
    val failures = MutableLiveData<ErrorBody>()
    val statusData = MutableLiveData<ThemeData>()
    val dataStatus = MutableLiveData<WalletSettings>()
    val activeStatus = MutableLiveData<UserStatus>()
    val enabled = MutableLiveData<Boolean>()
    val userStatus = MutableLiveData<ResultCode>()

    /**
     * A value of 1 means shown and -1 means hidden, as set by showProgress and hideProgress.
     */
    val progress = MutableLiveData<Float>()
    val launchArgs get() = walletInfo
    val creditCardUrl: String
        get() = repo.domain + "wallet/credit-card"

    // Combined LiveData for theme, user status and settings

    val combined = MediatorLiveData<WalletInitialData>()

    /**
     * user is set by a successful login and accessToken by updateToken. Reading either before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var user: User
    lateinit var  accessToken: String

    init {
        // Each source is paired with its own integer: 1 for the theme, 0 for the user status and 2
        // for the settings.
        combined.addSource(statusData, ViewModelObserver(this, combined, 1))
        combined.addSource(activeStatus, ViewModelObserver(this, combined, 0))
        combined.addSource(dataStatus, ViewModelObserver(this, combined, 2))

        viewModelScope.launch { fetchTheme() }
        viewModelScope.launch { fetchSettings() }

        viewModelScope.launch { login(walletInfo.shouldVerify) }
    }

    fun  checkUserStatus(logic: () -> Unit) {

        // Does nothing until the theme, the user status and the settings all hold values. On the
        // Check landing page it publishes whether the user is Active, for example UserActive,
        // instead of running logic.
        if(statusData.getValue() != null  && activeStatus.getValue() != null && dataStatus.getValue() != null){
            if(walletInfo.page == WalletLandingPage.Check){
                userStatus.setValue(if(activeStatus.getValue()==UserStatus.Active) ResultCode.UserActive else ResultCode.UserNotActive )
            }else{
                logic()
            }
        }
    }

    fun updateToken(token: String) {
        accessToken = token
    }

    fun setEnabled(value: Boolean) {
        enabled.value = value
    }

    /**
     * Biometric availability and the enabled flag share one LiveData.
     */
    fun setBiometricAvailable(value: Boolean) = setEnabled(value)

    fun getAccount() = user

    fun hideProgress() {
        progress.setValue(-1f)
    }


    fun showProgress() {
        progress.setValue(1f)
    }

    private suspend fun fetchTheme() = getTheme()

    private suspend fun fetchSettings() = GetSettingsContinuation.getSettings(this)

    /** Enters the wallet with the launcher's multipass token; the user's status feeds activeStatus. */
    private suspend fun login(verified: Boolean) =
        handleResult(result { repo.client.service.loginWithMultipass(LoginData(walletInfo.token, verified)) }) {
            // user is assigned before activeStatus changes, so code that reacts to activeStatus
            // finds user already set.
            user = it.user
            activeStatus.value = UserStatus.fromValue(it.user.status)
        }

    /**
     * Routes a result to the matching LiveData. A null result is ignored.
     */
    fun <T> handleResult(result: WalletResult2<T>?, onSuccess: (T) -> Unit) {
        val viewModel = this
            when (result) {
                is WalletResult2.Success -> {
                    onSuccess.invoke(result.data)
                    // The success data is cast to VerificationResult after onSuccess has run. A
                    // null token leaves the stored token unchanged.
                    val accessToken =  (result.data as VerificationResult).accessToken
                    if (accessToken != null) {
                        viewModel.updateToken(accessToken)
                    }
                }
                is WalletResult2.Fail -> {
                    // Extract ErrorBody from the Fail state
                    viewModel.failures.value = result.errorData.body
                }
                is WalletResult2.SharedFail -> {
                    viewModel.sharedErrors.value = result.sharedErrorCode
                }
                is WalletResult2.Error -> {
                    // An exception becomes a SystemError body with an empty message, so observers
                    // of failures see one shape for both failure kinds.
                    viewModel.failures.value = ErrorBody(
                        ResultCode.SystemError.name, "")
                }
                null -> {}
            }
    }
}

/**
 * The alias lets callers refer to this view model as WalletActivityViewModel.
 */
typealias WalletActivityViewModel = WalletViewModel3
