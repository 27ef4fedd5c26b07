package app.invitecode.ui

import android.widget.TextView
import androidx.lifecycle.Observer
import com.torlanix.invitecode.InviteCodeFragment

/** Enables the invite and copy buttons for a logged-in member, and greys them out for a guest. */
class InviteCodeButtonsObserver(
    private val fragment: InviteCodeFragment,
    private val inviteCodeInviteBtn: TextView,
    private val inviteCodeBlockCopyBtn: TextView,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) = with(fragment) {
        if (value == true) {
            inviteCodeInviteBtn.setEnabledStyle()
            inviteCodeBlockCopyBtn.setEnabledStyle()
        } else {
            inviteCodeInviteBtn.setDisabledStyle()
            inviteCodeBlockCopyBtn.setDisabledStyle()
        }
    }
}
