package app.wallet.ui

import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.StackOperation

class OpenCardStackAction(private val fragment: PayOfflineFragment) : () -> Unit {
    override fun invoke() {
        // ManageFragment is committed first, then the pay view model clears its one-shot events.
        fragment.requireActivity().commitFragment(
            ManageFragment(), stackOperation = StackOperation.AddStack
        )
        fragment.payViewModel.resetState()
    }
}
