package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterViewModel

/**
 * Every outcome, success or failure, ends in Ready, so Loading never persists. userUpdate changes
 * only on success.
 */
internal suspend fun PasscodeEnterViewModel.getUser() {
    passcodeStatus.value =
        PasscodeEnterViewModel.InitializationState.Loading
    // Uses initUser until a fetched user has been stored.
    val user = userUpdate.value ?: initUser
    handleResult(
        result = repo.getUser(accessToken, user.uuid),
        handleNetworkError = {
            passcodeStatus.value =
                PasscodeEnterViewModel.InitializationState.Ready
        },
        handleHttpError = {
            passcodeStatus.value =
                PasscodeEnterViewModel.InitializationState.Ready
        },
        handleNoContent = {
            passcodeStatus.value =
                PasscodeEnterViewModel.InitializationState.Ready
        },
        onSuccess = {
            passcodeStatus.value =
                PasscodeEnterViewModel.InitializationState.Ready
            userUpdate.value = it
        }
    )
}
