/*
 * Adds a PassCodeFragment on the stack whose passcode.destination argument names
 * PayOfflineRefresh, then calls applySelection on the offline pay view model.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.PayOfflineFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.PassCodeFragment as WalletFragment
import com.garravio.sdk.wallet.WalletOperation

class OfflineRefreshAction(
    private val fragment: PayOfflineFragment,
) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        val target = WalletFragment()
        val args = Bundle().apply {
            putString("passcode.destination", WalletOperation.PayOfflineRefresh.name)
        }
        activity.commitFragment(target, args, StackOperation.AddStack)
        // Runs directly after commitFragment returns, within the same invoke.
        fragment.payViewModel.applySelection()
    }
}
