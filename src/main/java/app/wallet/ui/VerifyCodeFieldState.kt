/*
 * Holds the verify-code field's text, its validation error and its callbacks, which default to
 * empty text, no error and handlers that ignore their input.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ValidationError

data class VerifyCodeFieldState(
    val verifyCode: String = "",
    val errorCodeMessageType: ValidationError? = null,
    val onVerifyCodeChange: (String) -> Unit = IgnoreStringCallback,
    val verify: () -> Unit = NoopAction,
)
