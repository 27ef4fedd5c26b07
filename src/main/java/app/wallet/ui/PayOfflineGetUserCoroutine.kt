package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmError

suspend fun PayOfflineGetUserCoroutine(viewModel: PayOfflineViewModel) {
    viewModel.isLoading.value = true
    // Connectivity and access failures both set SystemFatalError, and then clears isLoading. A
    // null profile name leaves errorMessage unchanged.
    viewModel.handleResult(
        viewModel.repository.failed { GetUserCoroutine2(viewModel.accessToken, viewModel.user.uuid) },
        connectivity = {
            viewModel.errorTypeData.value = ConfirmError.SystemFatalError
        },
        noAccess = {
            viewModel.errorTypeData.value = ConfirmError.SystemFatalError
        },
        then = { viewModel.isLoading.value = false },
        ok = { result ->
            result.profile.name?.let { first_account -> viewModel.errorMessage.value = first_account }
        }
    )
}
