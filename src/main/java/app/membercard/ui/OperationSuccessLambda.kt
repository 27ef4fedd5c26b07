/*
 * On confirm, refreshes the fragment's card list through its view model, then dismisses the
 * success popup.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class OperationSuccessLambda(val fragment: MemberCardManagerFragment, val popup: MemberCardOperationSuccessPopup) :
    () -> Unit {
    override fun invoke() {
        fragment.viewModel.refreshCardList()
        this.popup.dismiss()
    }
}
