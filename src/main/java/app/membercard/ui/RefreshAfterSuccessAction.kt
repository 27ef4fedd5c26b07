/*
 * Success-popup action that asks the manager view model to refresh the card list, then dismisses
 * the popup.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class RefreshAfterSuccessAction(
    private val fragment: MemberCardManagerFragment,
    private val popup: MemberCardOperationSuccessPopup
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshCardList()
        popup.dismiss()
    }
}
