/*
 * Calls action on the held SdkFlowError with the fragment's host activity; requireActivity throws
 * if the fragment is detached when invoked.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PassCodeFragment2
import com.garravio.sdk.wallet.SdkFlowError

class ActivityLaunchAction(
    private val viewModel: SdkFlowError,
    private val fragment: PassCodeFragment2,
) : () -> Unit {
    override fun invoke() {
        viewModel.action(
            fragment.requireActivity(),
        )
    }
}
