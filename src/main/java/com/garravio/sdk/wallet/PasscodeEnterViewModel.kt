/*
 * Holds the passcode-entry screen state and exchanges an entered passcode for a grant through the
 * repo. Creation launches a user fetch. getGrant sends the newest known user's uuid with the
 * passcode and then branches on the result. Every failure branch returns the status to Ready and
 * clears the input, while success stores the grant with the passcode and moves to Done. Length and
 * loading are derived views of the input and status LiveData.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.wallet.ui.EnterSuccessData
import app.wallet.ui.getGrant
import app.wallet.ui.getUser
import app.wallet.ui.WalletRepo
import app.wallet.ui.WalletViewModel4
import com.garravio.sdk.wallet.PasscodeError as ApiErrorCode

/**
 * Passcode input state management
 */
class PasscodeEnterViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val initUser: User
) : WalletViewModel4() {

    /**
     * Passcode form state
     */
    val formState = MutableLiveData(WalletColor())
    /**
     * This returns the same MutableLiveData object as formState, so writes through either name
     * affect both.
     */
    val walletColor get() = formState

    /**
     * Passcode input text
     */
    val passcodeInput = MutableLiveData("")

    /**
     * Passcode input length
     */
    val passcodeLength = passcodeInput.map { it: String ->
        it.length
    }

    /**
     * Passcode submission status
     */
    val passcodeStatus = MutableLiveData(PasscodeStatus.Ready)

    /**
     * API error code
     */
    val errorState = MutableLiveData<PasscodeErrorCode>()

    /**
     * API error detail
     */
    val errorDetail = MutableLiveData<PasscodeEnterErrorData>()

    /**
     * User profile data
     */
    val userUpdate = MutableLiveData<User>()

    /**
     * Grant code data
     */
    val successResult = MutableLiveData<EnterSuccessData>()

    /**
     * Loading state derived from passcode status
     */
    val isLoading = passcodeStatus.map { status: PasscodeStatus -> status == PasscodeStatus.Loading }

    init {
        // This runs once per view model instance, so the user is fetched in the background while
        // initUser serves until userUpdate has a value.
        viewModelScope.launch { getUser() }
    }

    /**
     * The four-argument call below resolves to the imported getGrant, not to this one-argument
     * member.
     */
    fun getGrant(passcode: String) {
        viewModelScope.launch {
            // This prefers the latest fetched user and falls back to initUser if none has arrived
            // yet.
            val user = userUpdate.value ?: initUser
            val result = getGrant(repo, accessToken, user.uuid, passcode)
            result.handleResult(
                { errorData ->
                    // map the API error name to a passcode error, falling back to SystemError
                    val code = errorData.body.errorCode
                    // The name match ignores case, so "passcoderestricted" becomes
                    // PasscodeRestricted, while a null or unknown code becomes SystemError.
                    val apiErrorCode = ApiErrorCode.values().firstOrNull { it.name.equals(code, ignoreCase = true) }
                        ?: ApiErrorCode.SystemError
                    // Any PasscodeError value other than these three is reported as SystemError.
                    errorState.value = when (apiErrorCode) {
                        ApiErrorCode.UserStatusIncorrect -> PasscodeErrorCode.UserStatusIncorrect
                        ApiErrorCode.PasscodeRestricted -> PasscodeErrorCode.PasscodeRestricted
                        ApiErrorCode.UserPasscodeIncorrect -> PasscodeErrorCode.UserPasscodeIncorrect
                        else -> PasscodeErrorCode.SystemError
                    }
                    passcodeStatus.value = PasscodeStatus.Ready
                    passcodeInput.value = ""
                    // The detail is null when the error body's data is not a
                    // PasscodeEnterErrorData.
                    errorDetail.value = errorData.body.data as? PasscodeEnterErrorData
                },
                {
                    // This handler reports SystemError but leaves errorDetail as it was.
                    errorState.value = PasscodeErrorCode.SystemError
                    passcodeStatus.value = PasscodeStatus.Ready
                    passcodeInput.value = ""
                },
                {
                    // This handler only resets the form and sets no error.
                    passcodeStatus.value = PasscodeStatus.Ready
                    passcodeInput.value = ""
                },
                onSuccess = { response ->
                    successResult.value = EnterSuccessData(response.grant, passcode)
                    passcodeStatus.value = PasscodeStatus.Done
                }
            )
        }
    }

    /**
     * errorState is not cleared here, so the last error code stays observable after a reset.
     */
    fun reset() {
        passcodeStatus.value = PasscodeStatus.Ready
        passcodeInput.value = ""
        successResult.value = null
        errorDetail.value = null
    }

    enum class PasscodeStatus {
        Ready,
        Loading,
        Done
    }
}
