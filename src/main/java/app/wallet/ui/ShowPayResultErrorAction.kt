/*
 * Callback that finishes the confirm-to-pay screen's activity with the PayResultError result code.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ResultCode

class ShowPayResultErrorAction(private val fragment: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(ResultCode.PayResultError)
    }
}
