/*
 * Callback that finishes the fragment's activity with ResultCode.SystemError; requireActivity
 * throws if the fragment is detached.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.ResultCode

internal class SystemErrorDialogAction(
    private val fragment: PayOfflineFragment,
) : () -> Unit {

    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.finishWithResult(ResultCode.SystemError)
    }
}
