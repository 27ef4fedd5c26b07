/*
 * Finishes the confirm-to-pay fragment's host activity with ResultCode.PayResultError.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ResultCode

class PayResultErrorAction(
    private val fragment: ConfirmToPayFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(ResultCode.PayResultError)
    }
}
