/*
 * Sends a fresh verification request for the stored contact through the view model's use case and
 * maps each outcome onto the view model's live state. isVerified is raised before the request and
 * lowered again in each of the four handlers, so it marks a request in flight. resend suspends, so
 * it must be called from a coroutine.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.VerifyCodeError

/**
 * Resends a new verification request for the same contact.
 */
class ResendVerificationCoroutine<T : VerificationResult>(
    private val viewModel: VerificationViewModel<T>,
    private val contact: String,
) {
    suspend fun resend() {
        viewModel.isVerified.value = true

        val resultDeferred = viewModel.useCase.request(contact)

        // A failure body's error code picks the dialog, and only VerifiedCodeRestricted marks the
        // no-SMS section restricted. Other errors show SystemError and clear the restriction.
        // Success raises isLoading. A null section state is copied from defaultNoSmsState.
        with(viewModel) { resultDeferred.handleResult(
            onFail = { error ->
                val errorCode = VerifyCodeError.fromCode(error.body.errorCode)
                val currentState = viewModel.noSmsSectionState.value ?: viewModel.defaultNoSmsState
                viewModel.navigationEvent.value = DialogErrorType.fromErrorCode(errorCode)
                viewModel.noSmsSectionState.value = currentState.copy(
                    restricted = errorCode == VerifyCodeError.VerifiedCodeRestricted,
                )
                viewModel.isVerified.value = false
            },
            onError = {
                val currentState = viewModel.noSmsSectionState.value ?: viewModel.defaultNoSmsState
                viewModel.navigationEvent.value = DialogErrorType.SystemError
                viewModel.noSmsSectionState.value = currentState.copy(
                    restricted = false,
                )
                viewModel.isVerified.value = false
            },
            onSharedFail = {
                viewModel.isVerified.value = false
            },
            onSuccess = {
                viewModel.isLoading.value = true
                viewModel.isVerified.value = false
            },
        ) }
    }
}
