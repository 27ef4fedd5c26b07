/*
 * Reacts to a biometric result: success navigates the owner back, while any other result shows an
 * error dialog whose action is RefreshWalletAction.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AuthResult
import com.garravio.sdk.wallet.PassCodeFragment4

class BiometricResultHandler3(
    private val owner: PassCodeFragment4,
    private val request: IndexDefaults,
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        if (result == AuthResult.Success) {
            owner.navigateBackToAdd()
        } else {
            val activity = owner.requireActivity()
            activity.showErrorDialog(
                null,
                owner.getString(StringIds.biometrics_encrypt_fail),
                null,
                RefreshWalletAction(owner),
            )
        }
        // Runs after either branch; request must be a BiometricAuthenticator or this cast throws
        // ClassCastException.
        owner.walletViewModel.setEnabled((request as BiometricAuthenticator).hasSavedCredentials())
    }
}
