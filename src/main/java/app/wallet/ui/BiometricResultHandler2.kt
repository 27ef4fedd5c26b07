/*
 * Maps a biometric authentication result to navigation. On AuthResult.Success it commits
 * SettingsFragment2 with PopStackAndAdd, and any other result shows an error dialog whose click
 * runs ActivityBackPressAction for the same fragment.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AuthResult
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.SettingsFragment2
import com.garravio.sdk.wallet.StackOperation

internal class BiometricResultHandler2 (val frag: PassCodeFragment) : (AuthResult) -> Unit {
    override fun invoke(it: AuthResult) {
        // Every result other than Success goes to the error branch, not only explicit failures.
        when (it) {
            AuthResult.Success -> frag.requireActivity().commitFragment(
                SettingsFragment2(),
                stackOperation = StackOperation.PopStackAndAdd,
                targetBack = SettingsFragment2::class.java.name
            )
            else -> frag.requireActivity().showErrorDialog(
                null,
                description = frag.getString(R.string.biometrics_encrypt_fail),
                onClick = ActivityBackPressAction(frag)
            )
        }
    }
}
