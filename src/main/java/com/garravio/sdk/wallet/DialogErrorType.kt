/*
 * Maps verification code errors to dialog error kinds, and each kind carries a handler to run
 * against the hosting activity. A fatal error finishes the activity with an initial-failure
 * result. User-status and system errors trigger a back press.
 */
package com.garravio.sdk.wallet

import androidx.fragment.app.FragmentActivity
import app.wallet.ui.finishWithResult

/**
 * The default handler does nothing, so Restricted and TempError leave the activity as it is.
 */
enum class DialogErrorType(val handler: (FragmentActivity) -> Unit = {}) {
    Restricted,
    SystemFatalError(handler = { activity -> activity.finishWithResult(ResultCode.InitialFail) }),
    UserStatusIncorrect(handler = { activity -> activity.onBackPressedDispatcher.onBackPressed() }),
    SystemError(handler = { activity -> activity.onBackPressedDispatcher.onBackPressed() }),
    TempError;

    companion object ErrorCodeMapper {
        fun fromErrorCode(errorCode: VerifyCodeError) : DialogErrorType {
            return when (errorCode) {
                VerifyCodeError.VerifiedCodeRestricted -> Restricted
                // Type and channel problems count as fatal. Any error not named in this when falls
                // back to SystemError.
                VerifyCodeError.TypeIncorrect,
                VerifyCodeError.ChannelInvalid,
                VerifyCodeError.ChannelIncorrect -> SystemFatalError
                VerifyCodeError.UserStatusIncorrect -> UserStatusIncorrect
                VerifyCodeError.VerifiedCodeTempRestricted -> TempError
                else -> SystemError
            }
        }
    }
}
