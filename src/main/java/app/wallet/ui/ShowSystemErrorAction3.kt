/*
 * When invoked, finishes the fragment's host activity with a SystemError result; requireActivity
 * throws if the fragment is not attached.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.ResultCode
import com.garravio.sdk.wallet.StoredValueFragment

private class ShowSystemErrorAction3(private val fragment: StoredValueFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finishWithResult(ResultCode.SystemError)
    }

}
