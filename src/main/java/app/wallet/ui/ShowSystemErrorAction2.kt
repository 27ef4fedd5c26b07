/*
 * Finishes the confirm-to-pay fragment's host activity with ResultCode.SystemError;
 * requireActivity throws when detached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ResultCode

class ShowSystemErrorAction2(private val fragment: ConfirmToPayFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(ResultCode.SystemError)
    }
}
