/*
 * Represents the outcome of an authentication attempt as one of seven values, and translates a
 * LockoutState into the matching outcome.
 */
package com.garravio.sdk.wallet

enum class AuthResult {
    Success, ResetBiometrics, NeedUserSetting, CurrentError, Lockout, Error, Cancel;

    val isSuccess: Boolean
        get() = this == Success

    companion object {
        /**
         * The when covers every LockoutState, and Permanent maps to the generic Error.
         */
        internal fun map(errorType: LockoutState) = when (errorType) {
            LockoutState.UserSettings -> NeedUserSetting
            LockoutState.Cancel -> Cancel
            LockoutState.Lockout -> Lockout
            LockoutState.Current -> CurrentError
            LockoutState.Permanent -> Error
        }
    }
}
