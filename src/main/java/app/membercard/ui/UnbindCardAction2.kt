/*
 * A zero-argument action that asks the fragment's view model to unbind the given card and then
 * dismisses the popup it was built with.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup

class UnbindCardAction2(
    private val fragment: MemberCardManagerFragment,
    private val item: MemberCardItem,
    private val popup: UnbindAndTransferPointMemberCardPopup,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.unbindMemberCard(item)
        popup.dismiss()
    }
}
