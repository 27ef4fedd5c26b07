/*
 * When called, hides the fragment's SMS countdown and shows the SMS-not-received button in its
 * place.
 */
package quanelor

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

internal class ShowVerifyCodeLambda(private val fragment: VerifyCodeFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.binding) {
            smsCountdownTimer.visibility = View.GONE
            smsNotReceiveBtn.visibility = View.VISIBLE
        }
    }
}
