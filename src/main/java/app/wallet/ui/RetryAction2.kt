/*
 * A function object that asks the held PassCodeFragment to unlock with biometrics each time it is
 * invoked.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment

class RetryAction2(private val fragment: PassCodeFragment) : () -> Unit {
    override fun invoke() {
        fragment.unlockWithBiometrics()
    }
}
