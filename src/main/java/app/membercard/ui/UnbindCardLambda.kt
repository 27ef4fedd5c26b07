/*
 * Starts unbinding one card, with point transfer, in the view model's scope, then dismisses the
 * popup.
 */
package app.membercard.ui

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import kotlinx.coroutines.launch

class UnbindCardLambda(
    val fragment: MemberCardManagerFragment,
    val card: MemberCardItem,
    val popup: UnbindAndTransferPointMemberCardPopup,
) : () -> Unit {
    override fun invoke() {
        val viewModel = this.fragment.viewModel
        val cardVal = this.card
        // launch returns at once, so the popup closes before unbinding finishes, and the work
        // belongs to the view model rather than the popup.
        viewModel.viewModelScope.launch {
            unbindAndTransferPointCoroutine(false, viewModel, cardVal)
        }
        popup.dismiss()
    }
}
