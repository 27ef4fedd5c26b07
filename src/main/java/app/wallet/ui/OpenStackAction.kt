/*
 * Callback that commits a new ManageFragment on the stored-value screen's activity with the
 * AddStack operation, then resets the stored-value view model's state.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.StoredValueFragment

class OpenStackAction(private val fragment: StoredValueFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().commitFragment(
            ManageFragment(), stackOperation = StackOperation.AddStack
        )
        fragment.storedValueViewModel.resetState()
    }
}
