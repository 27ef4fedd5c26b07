/*
 * Forwards each received Long unchanged to the owner's stateViewModel.showCountdownTimer.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeVerifyFragment

class LongValueForwarder(
    private val owner: PasscodeVerifyFragment,
) : (Long) -> Unit {
    override fun invoke(value: Long) {
        owner.stateViewModel.showCountdownTimer(value)
    }
}
