/*
 * Callback object that, when invoked, starts the fragment's biometric unlock.
 */
package com.garravio.sdk.wallet

internal class BiometricDecryptAction(private val receiver: PassCodeFragment) : () -> Unit {
    override fun invoke() {
        receiver.unlockWithBiometrics()
    }
}
