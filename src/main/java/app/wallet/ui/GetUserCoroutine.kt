/*
 * Suspending extension that refreshes the passcode screen's user: it sets the status to Loading,
 * then fetches the user with the access token and uuid. Each of the four result handlers sets the
 * status back to Ready, and only onSuccess stores the fetched user.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeEnterViewModel

internal suspend fun PasscodeEnterViewModel.getUser() {
    passcodeStatus.value =
        PasscodeEnterViewModel.PasscodeStatus.Loading
    // The last fetched user wins over initUser, so repeated calls use the newest record's uuid.
    val user = userUpdate.value ?: initUser
    result { repo.client.service.getUser(accessToken, user.uuid) }.handleResult(
        onFail = {
            passcodeStatus.value =
                PasscodeEnterViewModel.PasscodeStatus.Ready
        },
        onError = {
            passcodeStatus.value =
                PasscodeEnterViewModel.PasscodeStatus.Ready
        },
        onSharedFail = {
            passcodeStatus.value =
                PasscodeEnterViewModel.PasscodeStatus.Ready
        },
        onSuccess = {
            passcodeStatus.value =
                PasscodeEnterViewModel.PasscodeStatus.Ready
            userUpdate.value = it
        }
    )
}
