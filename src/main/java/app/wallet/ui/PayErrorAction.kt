/*
 * Finishes the fragment's host activity with a pay-error result; requireActivity throws if the
 * fragment is not attached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmToPayFragment
import com.garravio.sdk.wallet.ResultCode

class PayErrorAction(val fragment: ConfirmToPayFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(ResultCode.PayResultError)
    }
}
