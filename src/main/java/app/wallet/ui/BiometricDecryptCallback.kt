/*
 * Biometric prompt callback that decrypts stored bytes into UTF-8 text.
 */
package app.wallet.ui

import androidx.biometric.BiometricPrompt

class BiometricDecryptCallback(
    val cipherData: ByteArray,
    val onDecrypted: (String) -> Unit
) :
    (BiometricPrompt.CryptoObject) -> Unit {
    override fun invoke(it: BiometricPrompt.CryptoObject) {
        // A null cipher skips the callback, and doFinal failures propagate as exceptions.
        it.cipher?.doFinal(cipherData)?.also { decrypted ->
            onDecrypted(decrypted.toString(Charsets.UTF_8))
        }
    }
}
