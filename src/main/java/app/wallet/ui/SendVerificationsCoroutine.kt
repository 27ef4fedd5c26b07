/*
 * Sends a verification request for the given value and turns the outcome into a load state and,
 * for most failures, a dialog error type on the StatusViewModel. Loading is set before the call,
 * and each of the four result branches ends in Success or Fail. An error always maps to
 * SystemError. A shared failure sets only Fail and leaves the dialog type unchanged.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.StatusViewModel
import com.garravio.sdk.wallet.VerifyCodeError
import com.garravio.sdk.wallet.VerifyCodeFailure
import app.wallet.ui.StatusUseCase as VerifyUseCase

suspend fun StatusViewModel.sendVerifications(value: String) {
    stateLiveData.value = StatusViewModel.LoadState.Loading
    val fetchCode = useCase.sendVerification(value)

    fetchCode.handleResult(
        onFail = {
            // The use case's type decides how the error code is mapped
            val dialogErrorType = when((useCase as VerifyUseCase).type) {
                1 -> {
                    val error = VerifyCodeError.fromCode(it.body.errorCode)
                    DialogErrorType.fromErrorCode(error)
                }

                else -> {
                    // The error code is matched to an enum name regardless of case, so
                    // "channelinvalid" picks ChannelInvalid. A code with no match falls back to
                    // SystemError.
                    val warning =
                        VerifyCodeFailure.entries.firstOrNull { code -> code.name.equals(it.body.errorCode, ignoreCase = true) }
                            ?: VerifyCodeFailure.SystemError
                    // Channel and type mismatches become fatal errors, and restriction and
                    // user-status codes get their own dialog types. Anything else, including the
                    // fallback, becomes SystemError.
                    when (warning) {
                        VerifyCodeFailure.ChannelIncorrect,
                        VerifyCodeFailure.ChannelInvalid,
                        VerifyCodeFailure.TypeIncorrect -> DialogErrorType.SystemFatalError

                        VerifyCodeFailure.VerifiedCodeRestricted -> DialogErrorType.Restricted
                        VerifyCodeFailure.UserStatusIncorrect -> DialogErrorType.UserStatusIncorrect
                        VerifyCodeFailure.VerifiedCodeTempRestricted -> DialogErrorType.TempError
                        else -> DialogErrorType.SystemError
                    }
                }
            }
            resultLiveData.value = dialogErrorType
            stateLiveData.value = StatusViewModel.LoadState.Fail
        },
        onError = {
            resultLiveData.value = DialogErrorType.SystemError
            stateLiveData.value = StatusViewModel.LoadState.Fail
        },
        onSharedFail = {
            stateLiveData.value = StatusViewModel.LoadState.Fail
        },
        onSuccess = {
            stateLiveData.value = StatusViewModel.LoadState.Success
        }
    )
}
