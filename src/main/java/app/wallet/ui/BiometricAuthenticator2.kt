/*
 * Wraps an AndroidX BiometricPrompt so a cipher can be unlocked by biometrics, and stores
 * Base64-encoded byte arrays in SharedPreferences. authenticate builds a fresh prompt and callback
 * on each call, but shows the prompt only when status is SupportStatus.Success. The callback turns
 * error codes into LockoutState values and hands the unlocked CryptoObject to the caller. The
 * preferences, status, executor and promptInfo are set from outside and must be assigned before
 * the methods that use them.
 */
package app.wallet.ui

import android.content.SharedPreferences
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.LockoutState
import com.garravio.sdk.wallet.SupportStatus
import java.util.concurrent.Executor
import javax.crypto.Cipher

class BiometricAuthenticator2(private val uuid: String) : ZeroCount {

    /**
     * class is used to listen to authentication responses
     */
    internal class AuthCallback(
        private val onSucceed: (BiometricPrompt.CryptoObject) -> Unit,
        private val onFailure: (Exception) -> Unit,
        private val onAuthError: (LockoutState) -> Unit
    ) : BiometricPrompt.AuthenticationCallback() {

        /**
         * Each listed code maps to one LockoutState; a code not listed in the when reaches no
         * callback, so the caller is never told.
         */
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            super.onAuthenticationError(errorCode, errString)
            when (errorCode) {
                BiometricPrompt.ERROR_HW_UNAVAILABLE,
                BiometricPrompt.ERROR_NO_SPACE,
                BiometricPrompt.ERROR_CANCELED,
                BiometricPrompt.ERROR_VENDOR,
                BiometricPrompt.ERROR_HW_NOT_PRESENT -> onAuthError(LockoutState.Permanent)
                // Temporary and permanent lockout both report Lockout, so callers cannot tell them
                // apart.
                BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                BiometricPrompt.ERROR_LOCKOUT ->
                    onAuthError(LockoutState.Lockout) // You can display to make user unlock the device by unlock password
                BiometricPrompt.ERROR_USER_CANCELED,
                BiometricPrompt.ERROR_NEGATIVE_BUTTON ->
                    onAuthError(LockoutState.Cancel) // user cancelled the prompt
                BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
                BiometricPrompt.ERROR_NO_BIOMETRICS ->
                    onAuthError(LockoutState.UserSettings) // nothing enrolled on the device
                BiometricPrompt.ERROR_UNABLE_TO_PROCESS,
                BiometricPrompt.ERROR_TIMEOUT ->
                    onAuthError(LockoutState.Current) // transient failure, the user may try again
            }
        }

        /**
         * A biometric that is not recognised leaves the prompt open for another try, so nothing is
         * reported here.
         */
        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            // Do nothing!
        }

        /**
         * If the result holds no crypto object, neither onSucceed nor onFailure runs. An exception
         * thrown inside onSucceed, for example while using the cipher, is sent to onFailure.
         */
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            try {
                result.cryptoObject?.let {
                    onSucceed(it)
                }
            } catch (ex: Exception) {
                onFailure(ex)
            }
        }

    }

    /**
     * While this is null, clearPreferences does nothing, putBytes throws and getBytes throws.
     */
    var preferences: SharedPreferences? = null
    /**
     * If this is not Success, authenticate shows no prompt. If it is null, getStatus throws.
     */
    @JvmField var status: SupportStatus? = null
    lateinit var biometricManager: BiometricManager
    lateinit var executor: Executor
    lateinit var promptInfo: BiometricPrompt.PromptInfo

    override fun clearPreferences() {
        preferences?.edit()?.clear()?.apply()
    }

    /**
     * When status is not Success, none of the three lambdas is ever called, so callers should
     * check getStatus first. On success, the cipher comes back inside the CryptoObject, unlocked
     * for one operation.
     */
    override fun authenticate(
        activity: FragmentActivity, cipher: Cipher, onError: (LockoutState) -> Unit,
        onSucceedButError: (Exception) -> Unit,
        onSucceed: (BiometricPrompt.CryptoObject) -> Unit
    ) {
        val authCallback = AuthCallback(onSucceed, onSucceedButError, onError)
        val biometricPrompt = BiometricPrompt(activity, executor, authCallback)
        if (status == SupportStatus.Success) {
            biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
        }
    }

    /**
     * apply yields Unit once preferences is set, so the elvis throws only when preferences is
     * null; the write itself happens asynchronously.
     */
    fun putBytes(id: String, value: ByteArray) {
        preferences?.edit()?.putString(id, Base64.encodeToString(value, Base64.DEFAULT))
            ?.apply() ?: throw IllegalArgumentException("did you init Biometrics yet?")
    }

    /**
     * Returns null when nothing is stored under id; otherwise it decodes the Base64 written by
     * putBytes.
     */
    fun getBytes(id: String) : ByteArray? {
        val prefs = preferences ?: throw IllegalArgumentException("did you Biometrics yet?")
        return prefs.getString(id, null)?.let {
            Base64.decode(
                it,
                Base64.DEFAULT
            )
        }
    }

    override fun getStatus() : SupportStatus {
        return status ?: throw IllegalArgumentException("biometrics should be init first!")
    }
}
