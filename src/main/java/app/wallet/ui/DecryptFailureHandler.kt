package app.wallet.ui

import com.garravio.sdk.wallet.AuthResult

/**
 * An exception while decrypting the saved passcode after a successful scan: the key is discarded,
 * so biometrics must be set up again.
 */
class DecryptFailureHandler(
    private val authenticator: BiometricAuthenticator,
    private val onResult: (AuthResult) -> Unit,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        authenticator.storage.deleteKey()
        onResult(AuthResult.ResetBiometrics)
    }
}
