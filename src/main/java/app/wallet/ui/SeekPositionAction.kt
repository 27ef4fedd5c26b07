/*
 * Forwards a Long value to the slider's payment view model as the countdown to show.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.AddFragment

internal class SeekPositionAction(private val slider: AddFragment) : (Long) -> Unit {
    override fun invoke(value: Long) {
        slider.paymentViewModel.showCountdownTimer(value)
    }
}
