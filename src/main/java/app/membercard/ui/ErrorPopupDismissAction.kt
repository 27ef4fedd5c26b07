/*
 * Positive-button action for an error popup on the card manager screen: dismisses the popup and,
 * only when shouldGoBack is set, back-presses the activity.
 */
package app.membercard.ui

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ErrorPopupDismissAction(
    private val result: BindCardResult,
    private val popup: NormalCustomPopup,
    private val fragment: MemberCardManagerFragment
) : () -> Unit {
    override fun invoke() {
        if (result.shouldGoBack) {
            popup.dismiss()
            fragment.requireActivity().onBackPressed()
        } else {
            popup.dismiss()
        }
    }
}
