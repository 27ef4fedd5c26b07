/*
 * Finishes the fragment's activity with the SystemError result; throws if the fragment is
 * detached.
 */
package app.wallet.ui

import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.ResultCode

internal class ShowSystemErrorAction(
    private val fragment: Fragment,
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        activity.finishWithResult(ResultCode.SystemError)
    }
}
