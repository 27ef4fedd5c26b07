/*
 * Holds the views of the forgotten-card verify code page, each looked up by id once when the
 * binding is built, so a missing id fails at construction rather than on first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import res.R

/** The forgotten-card verify code page (fragment_forget_member_card_verify_code), bound by hand. */
class FragmentForgetMemberCardVerifyCodeBinding(private val rootView: LinearLayout) : ViewBinding {
    val cellphone: TextView = rootView.findViewById(R.id.cellphone)
    val verifyCodeField: EditText = rootView.findViewById(R.id.verify_code_field)
    val verifyCodeInvalidText: TextView = rootView.findViewById(R.id.verify_code_invalid_text)
    val nextStepBtn: TextView = rootView.findViewById(R.id.next_step_btn)
    val smsCountdownTimer: TextView = rootView.findViewById(R.id.sms_countdown_timer)
    val smsNotReceiveBtn: TextView = rootView.findViewById(R.id.sms_not_receive_btn)
    val resendVerifyCodeBtn: TextView = rootView.findViewById(R.id.resend_verify_code_btn)
    val verifyCodeByVoiceBtn: TextView = rootView.findViewById(R.id.verify_code_by_voice_btn)
    val verifyCodeCountdownTimer: TextView = rootView.findViewById(R.id.verify_code_countdown_timer)
    val allVerifyDisable: TextView = rootView.findViewById(R.id.all_verify_disable)

    /**
     * Returns the root typed as LinearLayout, narrower than ViewBinding's View.
     */
    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The inflated result is cast to LinearLayout, so the layout's root must be one or the
         * cast throws. The views are then looked up under that root.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentForgetMemberCardVerifyCodeBinding(
                inflater.inflate(R.layout.fragment_forget_member_card_verify_code, parent, attachToParent) as LinearLayout
            )
    }
}
