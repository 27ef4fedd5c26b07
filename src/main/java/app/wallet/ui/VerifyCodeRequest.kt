/*
 * Verifies a user-entered code against a verification id and feeds the outcome back into the view
 * model. Success sets the result, and failures set a dialog event and the code field's error. The
 * isVerified flag is raised while the call runs and reset on each of the four outcomes.
 */
package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.DialogErrorType
import com.garravio.sdk.wallet.ValidationError
import com.garravio.sdk.wallet.VerifyCodeValidationError
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
fun <T : VerificationResult> VerificationViewModel<T>.verifyVerificationCode(code: String, id: String) {
    viewModelScope.launch {
        isVerified.value = true
        // The view model's use case must be a RemoveAddressDialogEvent or this cast throws; type 2
        // calls verifyCode and every other value calls verifyForgetCode.
        val dataSource = useCase as RemoveAddressDialogEvent
        val result = when (dataSource.typeValue) {
            2 -> dataSource.repository.verifyCode(
                token = dataSource.token,
                userId = dataSource.user.uuid,
                code = code,
                verificationId = id
            )

            else -> dataSource.repository.verifyForgetCode(
                token = dataSource.token,
                userId = dataSource.user.uuid,
                code = code,
                verificationId = id
            )
        }
        result.handleResult(
            onFail = { errorData ->
                val dialogError = VerifyCodeValidationError.values()
                    .firstOrNull {
                        it.name.equals(
                            other = errorData.body.errorCode,
                            ignoreCase = true
                        )
                    }
                    ?: VerifyCodeValidationError.SystemError

                navigationEvent.value = when (dialogError) {
                    VerifyCodeValidationError.UserStatusIncorrect -> DialogErrorType.UserStatusIncorrect
                    VerifyCodeValidationError.ChannelInvalid,
                    VerifyCodeValidationError.ChannelIncorrect,
                    VerifyCodeValidationError.TypeIncorrect -> DialogErrorType.SystemFatalError

                    // Code errors show no dialog and are reported on the input field instead; for
                    // example "VERIFIEDCODEINCORRECT" sets the field error to Incorrect and the
                    // navigation event to null.
                    VerifyCodeValidationError.VerifiedCodeInvalid,
                    VerifyCodeValidationError.VerifiedCodeIncorrect -> null

                    else -> DialogErrorType.SystemError
                }

                val validationError = when (dialogError) {
                    VerifyCodeValidationError.VerifiedCodeInvalid -> ValidationError.Invalid
                    VerifyCodeValidationError.VerifiedCodeIncorrect -> ValidationError.Incorrect
                    else -> null
                }
                verifyCodeFieldState.value = (verifyCodeFieldState.value ?: defaultVerifyCodeState).copy(
                    errorCodeMessageType = validationError
                )
                isVerified.value = false
            },
            onError = {
                navigationEvent.value = DialogErrorType.SystemError
                isVerified.value = false
            },
            onSharedFail = {
                isVerified.value = false
            },
            onSuccess = {
                resultData.value = it as T
                isVerified.value = false
            }
        )
    }
}
