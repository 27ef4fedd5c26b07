/*
 * Formats the SMS countdown label: each call puts the given time string into the not-received
 * countdown string resource and shows it in the timer view.
 */
package quanelor

import app.startup.R.string as StringRes2
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

internal class CountDownTextUpdater(
    private val fragment: VerifyCodeFragment,
) : (String) -> Unit {
    override fun invoke(time: String) {
        fragment.binding.smsCountdownTimer.text = fragment.requireContext().getString(
            StringRes2.forget_member_card_verify_code_not_receive_count_down,
            time,
        )
    }
}
