package app.wallet.ui

import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.StackOperation

class OpenCardStackAction(private val fragment: PayOfflineFragment) : () -> Unit {
    override fun invoke() {
        // ManageFragment is committed first, then deleteLastDigit runs on the pay view model.
        fragment.requireActivity().commitFragment(
            ManageFragment(), stackOperation = StackOperation.AddStack
        )
        fragment.payViewModel.deleteLastDigit()
    }
}
