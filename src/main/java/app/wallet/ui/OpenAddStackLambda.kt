package app.wallet.ui

import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.StackOperation

/**
 * On invoke, pushes a new ManageFragment with AddStack from the offline pay fragment's activity,
 * then resets the pay view model. requireActivity means it must run only while attached.
 */
class OpenAddStackLambda(
    private val payOfflineFragment: PayOfflineFragment,
) :
    () -> Unit {
    override fun invoke() {
        val activity = payOfflineFragment.requireActivity()

        activity.commitFragment(
            fragment = ManageFragment(),
            stackOperation = StackOperation.AddStack
        )

        // Reset the view model.
        payOfflineFragment.payViewModel.resetState()
    }
}
