/*
 * Reacts to a biometric authentication result on a passcode screen. A temporary CurrentError shows
 * a dialog that offers a retry or a switch to the passcode. NeedUserSetting, Lockout,
 * ResetBiometrics and Error show an error dialog and then set the activity view model's enabled
 * flag again.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AuthResult
import com.garravio.sdk.wallet.ConfirmDialogFragment2
import com.garravio.sdk.wallet.PassCodeFragment

class BiometricResultHandler(
    private val fragment: PassCodeFragment,
    private val authenticator: BiometricAuthenticator,
) : Function1<AuthResult, Unit> {
    /**
     * Results that no branch below matches fall through to the empty else branch and do nothing.
     */
    override fun invoke(result: AuthResult) {
        when (result) {
            AuthResult.CurrentError -> {
                val dialog = ConfirmDialogFragment2()
                dialog.title = fragment.getString(StringIds.biometrics_fail_title)
                dialog.setDescription(fragment.getString(StringIds.biometrics_decrypt_temp_fail_desc))
                // The retry button runs RetryAction2, which is built on the same fragment. The
                // passcode button is given NoOpAction6.
                dialog.setPositiveButton(
                    fragment.getString(StringIds.biometrics_decrypt_again),
                    RetryAction2(fragment),
                )
                dialog.setNegativeButton(
                    fragment.getString(StringIds.biometrics_enter_passcode),
                    NoOpAction6,
                )
                dialog.show(
                    fragment.requireActivity().supportFragmentManager,
                    "wallet.biometrics",
                )
            }

            AuthResult.NeedUserSetting, AuthResult.Lockout, AuthResult.ResetBiometrics, AuthResult.Error -> {
                fragment.requireActivity().showErrorDialog(
                    fragment.getString(StringIds.biometrics_fail_title),
                    fragment.getString(StringIds.biometrics_decrypt_fail_desc),
                )

                // After these failures the enabled flag comes from whether saved credentials still
                // exist, so it is not simply forced off.
                fragment.activityViewModel.setEnabled(
                    authenticator.hasSavedCredentials(),
                )
            }

            else -> {}
        }
    }
}
