/*
 * A no-argument callback that dismisses the wrapped popup.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class DismissPopupLambda(val popup: NormalCustomPopup) : () -> Unit {
    override fun invoke() {
        this.popup.dismiss()
    }
}
