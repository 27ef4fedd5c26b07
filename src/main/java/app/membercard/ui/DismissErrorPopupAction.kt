/*
 * Popup action that only dismisses the error popup it holds.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissErrorPopupAction(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
