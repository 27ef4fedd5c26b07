/*
 * Opens a passcode screen aimed at the offline-pay operation, replacing the current fragment in
 * the host's activity.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.BaseWalletFragment
import com.garravio.sdk.wallet.PassCodeFragment
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.WalletOperation

internal class OpenPasscodeAction(
    private val host: BaseWalletFragment,
) : () -> Unit {
    override fun invoke() {
        val passCodeFragment = PassCodeFragment()
        val bundle = Bundle().apply {
            // The destination is passed as the enum constant's name string under the
            // passcode.destination key.
            putString("passcode.destination", WalletOperation.PayOffline.name)
        }
        // requireActivity throws IllegalStateException when the host fragment is not attached.
        val activity = host.requireActivity()
        activity.commitFragment(passCodeFragment, bundle, StackOperation.Replace)
    }
}
