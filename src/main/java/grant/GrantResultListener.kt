package grant

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.garravio.sdk.wallet.PayOfflineFragment

/**
 * Takes the grant code posted under "get.grant.result" as the pending transaction of the pay code
 * page and applies the current selection to it; a result without a code changes nothing.
 */
class GrantResultListener(private val fragment: PayOfflineFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val code = result.getString("get.grant.result") ?: return
        fragment.payViewModel.pendingTransactionId = code
        fragment.payViewModel.applySelection()
    }
}
