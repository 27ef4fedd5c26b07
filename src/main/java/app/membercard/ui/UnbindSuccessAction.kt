/*
 * After an unbind, asks the view model to transfer points from the unbound card's code to the
 * optional card's code, passing an empty string when optionalCard is null, then dismisses the
 * success popup.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class UnbindSuccessAction(
    private val fragment: MemberCardManagerFragment,
    private val unboundCard: MemberCardItem,
    private val optionalCard: MemberCardItem?,
    private val popup: MemberCardOperationSuccessPopup
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.transferPoint(
            unboundCard.membershipCardCode,
            optionalCard?.membershipCardCode.orEmpty()
        )
        popup.dismiss()
    }
}
