package app.wallet.ui

import com.garravio.sdk.wallet.BiometricResult

/**
 * The Keystore key that encrypts the saved passcode: whether it is still usable, and its removal.
 */
interface KeyProvider {
    fun validateKeyState(): BiometricResult

    fun deleteKey()
}
