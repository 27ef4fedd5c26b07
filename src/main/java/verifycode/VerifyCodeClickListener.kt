package verifycode

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment
import kotlinx.coroutines.launch
import quanelor.getForgottenMembershipCards

/**
 * The verify code page's buttons, by [kind]: 0 next step (looks up the member's forgotten cards
 * with the code typed in), 1 code not received, 2 resend by SMS, 3 get the code by voice.
 */
class VerifyCodeClickListener(private val fragment: VerifyCodeFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.verifyCodeViewModel
        when (kind) {
            0 -> {
                val code = fragment.binding.verifyCodeField.text.toString()
                viewModel.viewModelScope.launch { getForgottenMembershipCards(viewModel, true, code) }
            }
            1 -> fragment.showVerifyLayout()
            2 -> viewModel.sendVerifyCode()
            else -> fragment.requestVoiceVerifyCode()
        }
    }
}
