/*
 * Dialog action that launches the agreed privacy branch in the view model scope and then closes
 * the dialog.
 */
package app.brivanor

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

/**
 * Accepts the LINE binding privacy dialog and closes it.
 */
class LineBindingDismissAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingPrivacyDialog,
) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        vm.viewModelScope.launch {
            vm.setLineBindingPrivacyDialogBranch(isAgreePrivacy = true)
        }
        // Dismisses at once, without waiting for the launched coroutine to finish.
        dialog.dismiss()
    }
}
