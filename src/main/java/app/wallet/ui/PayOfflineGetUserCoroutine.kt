package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmError

suspend fun PayOfflineGetUserCoroutine(viewModel: PayOfflineViewModel) {
    viewModel.isLoading.value = true
    // Connectivity and access failures both set SystemFatalError, and then clears isLoading. A
    // null carrier code leaves errorMessage unchanged.
    with(viewModel) { result { repository.getUserCoroutine2(accessToken, user.uuid) }.handleResult(
        onError = {
            viewModel.errorTypeData.value = ConfirmError.SystemFatalError
        },
        onFail = {
            viewModel.errorTypeData.value = ConfirmError.SystemFatalError
        },
        onFinal = { viewModel.isLoading.value = false },
        onSuccess = { result ->
            result.profile.carrierCode?.let { first_account -> viewModel.errorMessage.value = first_account }
        }
    ) }
}
