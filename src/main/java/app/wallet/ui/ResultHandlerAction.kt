package app.wallet.ui

import com.garravio.sdk.wallet.AuthResult
import com.garravio.sdk.wallet.PassCodeFragment3

internal class ResultHandlerAction(private val onResult: (Boolean) -> Unit, private val screen: PassCodeFragment3, private val source: BiometricAuthenticator) : (AuthResult) -> Unit {
    /**
     * Enabled state is refreshed after every result, success or not.
     */
    override fun invoke(result: AuthResult) { onResult(result == AuthResult.Success); screen.walletViewModel.setEnabled(source.hasSavedCredentials()) }
}
