/*
 * Keeps a password encrypted under a key from PasscodeKeyStore and releases the save step only
 * after a strong biometric check. The constructor sets up a BiometricAuthenticator2 helper with
 * the prompt, the main-thread executor, per-uuid shared preferences and a support status taken
 * from BiometricManager. authenticate checks the key state, then passes an encrypt-mode cipher and
 * three callbacks to the helper. On success the ciphertext and IV are written under "bio.k1" and
 * "bio.k2". The remaining methods read or clear that same helper state.
 */
package app.wallet.ui

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.AuthResult
import com.garravio.sdk.wallet.BiometricResult
import com.garravio.sdk.wallet.LockoutState
import com.garravio.sdk.wallet.SupportStatus
import javax.crypto.Cipher

class BiometricAuthenticator(
    activity: FragmentActivity,
    uuid: String
) : IndexDefaults {
    /**
     * Supplies the AES key used to build the cipher, and reports whether that key is still usable
     * before each prompt.
     */
    val storage: PasscodeKeyStore = PasscodeKeyStore()
    val keyStorage: BiometricAuthenticator2

    init {
        // Preferences are keyed by uuid, so each uuid gets its own file of stored bytes.
        val prefsName = "payment.sdk.bios-${uuid}"
        val biometrics = BiometricAuthenticator2(uuid)
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(R.string.biometrics_prompt_title))
            .setNegativeButtonText(activity.getString(R.string.cancel))
            .setAllowedAuthenticators(BIOMETRIC_STRONG)
            .build()
        biometrics.promptInfo = promptInfo
        val bioManager = BiometricManager.from(activity.applicationContext)
        biometrics.biometricManager = bioManager
        biometrics.executor = ContextCompat.getMainExecutor(activity)
        biometrics.preferences = activity.applicationContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
        // Several codes map to one status: unknown, none enrolled and security update required all
        // become NeedUserSetting, which tells the user to act in device settings.
        val statusCode = bioManager.canAuthenticate(BIOMETRIC_STRONG)
        val status = when (statusCode) {
            BIOMETRIC_STATUS_UNKNOWN -> SupportStatus.NeedUserSetting
            BIOMETRIC_SUCCESS -> SupportStatus.Success
            BIOMETRIC_ERROR_HW_UNAVAILABLE -> SupportStatus.TemporaryError
            BIOMETRIC_ERROR_NONE_ENROLLED -> SupportStatus.NeedUserSetting
            BIOMETRIC_ERROR_NO_HARDWARE -> SupportStatus.DeviceNotSupported
            BIOMETRIC_ERROR_UNSUPPORTED -> SupportStatus.DeviceNotSupported
            BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> SupportStatus.NeedUserSetting
            else -> null
        }
        // Unrecognized codes leave the status untouched
        if (status != null) {
            biometrics.status = status
        }
        keyStorage = biometrics
    }

    override fun authenticate(
        activity: FragmentActivity,
        password: String,
        onResult: (AuthResult) -> Unit
    ) {
        // Only Valid reaches the prompt. The two invalidated-key results ask for a biometric
        // reset, and any other result returns without calling onResult.
        when (storage.validateKeyState()) {
            BiometricResult.Valid -> {
                // The cipher is initialised before the prompt so the helper can bind the biometric
                // check to it. init also produces the IV that is saved later.
                val keyInstance = Cipher.getInstance("AES/CBC/PKCS7Padding")
                keyInstance.init(Cipher.ENCRYPT_MODE, storage.getOrCreateKey())
                // The callbacks are invoked in this order: lockout and status results, decrypt
                // failure, and successful authentication with the unlocked cipher.
                keyStorage.authenticate(
                    activity,
                    keyInstance,
                    AuthTypeMapper(onResult),
                    DecryptFailureHandler(this, onResult),
                    CipherSuccessHandler(
                        password = password,
                        authenticator = this,
                        onResult = onResult
                    )
                )
            }

            BiometricResult.InvalidAlgorithmParameter -> onResult(AuthResult.ResetBiometrics)
            BiometricResult.KeyPermanentlyInvalidated -> onResult(AuthResult.ResetBiometrics)
            else -> {}
        }
    }

    /**
     * Only the ciphertext key is checked. An IV stored under "bio.k2" alone does not count as a
     * saved credential.
     */
    override fun hasSavedCredentials(): Boolean = keyStorage.getBytes("bio.k1") != null

    override fun clearStoredKeys() {
        keyStorage.clearPreferences()
    }

    override fun isBiometricReady(): Boolean = keyStorage.getStatus() == SupportStatus.Success

    /**
     * Maps biometric authentication status to auth result
     */
    class AuthTypeMapper(
        private val onResult: (AuthResult) -> Unit
    ) : (LockoutState) -> Unit {
        override fun invoke(type: LockoutState) {
            onResult.invoke(AuthResult.map(type))
        }
    }


    /**
     * Handles successful cipher authentication
     */
    private class CipherSuccessHandler(
        private val password: String,
        private val authenticator: BiometricAuthenticator,
        private val onResult: (AuthResult) -> Unit
    ) : (BiometricPrompt.CryptoObject) -> Unit {
        override fun invoke(crypto: BiometricPrompt.CryptoObject) {
            // A CryptoObject without a cipher writes nothing and never calls onResult.
            crypto.cipher?.let { cipher ->
                val bytePass = password.toByteArray()
                // The password is encoded as UTF-8, the Kotlin default for toByteArray, and padded
                // to whole AES blocks by PKCS7.
                val encrypted = cipher.doFinal(bytePass)
                encrypted?.let { authenticator.keyStorage.putBytes("bio.k1", it) }
                // The IV is read after doFinal and stored beside the ciphertext, because CBC
                // decryption needs the same IV.
                val iv = cipher.iv
                iv?.let { authenticator.keyStorage.putBytes("bio.k2", it) }
                onResult(AuthResult.Success)
            }
        }
    }
}
