/*
 * Finishes the fragment's activity with the pay-result-timeout code; requireActivity throws if the
 * fragment is not attached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ResultCode

internal class ShowPayResultTimeoutAction(private val fragment: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(ResultCode.PayResultTimeout)
    }
}
