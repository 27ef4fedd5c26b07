/*
 * When invoked as a callback, calls finishWithResult with ResultCode.SystemError on the
 * stored-value fragment's activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.StoredValueFragment

class ShowSystemErrorAction4(
    private val fragment: StoredValueFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(ResultCode.SystemError)
    }
}
