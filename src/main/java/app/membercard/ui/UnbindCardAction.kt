/*
 * Confirm action for an unbind popup: asks the manager view model to unbind the given card, then
 * dismisses the popup.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class UnbindCardAction(
    private val fragment: MemberCardManagerFragment,
    private val card: MemberCardItem,
    private val popup: NormalCustomPopup
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.unbindMemberCard(card)
        popup.dismiss()
    }
}
