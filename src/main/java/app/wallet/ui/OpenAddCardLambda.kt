package app.wallet.ui

import com.garravio.sdk.wallet.ManageFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.StoredValueFragment

/**
 * On invoke, pushes a new ManageFragment with AddStack from the stored-value fragment's activity,
 * then resets the stored-value view model. requireActivity means it must run only while attached.
 */
class OpenAddCardLambda(
    private val storedValueFragment: StoredValueFragment
) :
    () -> Unit {
    override fun invoke() {
        val activity = storedValueFragment.requireActivity()

        activity.commitFragment(
            fragment = ManageFragment(),
            stackOperation = StackOperation.AddStack
        )

        // Reset the view model.
        storedValueFragment.storedValueViewModel.resetState()
    }
}
