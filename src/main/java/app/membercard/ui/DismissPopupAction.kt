/*
 * Popup action that dismisses the given popup and nothing else.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissPopupAction(private val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}
