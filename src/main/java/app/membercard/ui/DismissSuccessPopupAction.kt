/*
 * Action that only dismisses the member-card operation success popup it was given.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup

class DismissSuccessPopupAction(private val popup: MemberCardOperationSuccessPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
