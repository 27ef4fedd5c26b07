/*
 * Keeps one AES key under the alias 91payment in the Android Keystore and reports whether it can
 * still be used. validateKeyState creates the key if it is absent and tries to initialise a
 * CBC/PKCS7 encryption cipher with it. If that key has been invalidated since it was made, it is
 * deleted, so the next check generates a fresh one. The key requires user authentication and is
 * invalidated by new biometric enrollment.
 */
package app.wallet.ui

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import com.garravio.sdk.wallet.BiometricResult
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class PasscodeKeyStore :
    KeyProvider {
    /**
     * Only these two exceptions map to results; any other exception from the keystore or the
     * cipher propagates to the caller.
     */
    override fun validateKeyState(): BiometricResult {
        return try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey())
            BiometricResult.Valid
        } catch (e: KeyPermanentlyInvalidatedException) {
            // Removing the dead entry lets the next getOrCreateKey call generate a new key instead
            // of failing the same way.
            deleteKey()
            BiometricResult.KeyPermanentlyInvalidated
        } catch (e: InvalidAlgorithmParameterException) {
            // Unlike invalidation, this case leaves the stored key in place.
            BiometricResult.InvalidAlgorithmParameter
        }
    }

    fun getOrCreateKey(): SecretKey {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The Android Keystore must be loaded before it can be queried; it takes no stream or
        // password, hence null.
        keyStore.load(null)
        if (!keyStore.containsAlias("91payment")) {
            val spec =
                KeyGenParameterSpec.Builder("91payment", KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .setInvalidatedByBiometricEnrollment(true)
                    .build()
            val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGen.init(spec)
            keyGen.generateKey()
        }
        return keyStore.getKey("91payment", null) as SecretKey
    }

    override fun deleteKey() {
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        keyStore.load(null)
        keyStore.deleteEntry("91payment")
    }
}
