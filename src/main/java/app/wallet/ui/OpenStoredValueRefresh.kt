/*
 * Acts as a no-argument callback that pushes a passcode screen onto the back stack with the
 * stored-value refresh operation as its destination. It then asks the stored-value view model to
 * reload its page as soon as that commit returns.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.StackOperation
import com.garravio.sdk.wallet.StoredValueFragment
import com.garravio.sdk.wallet.WalletOperation
import com.garravio.sdk.wallet.PassCodeFragment as WalletPasscodeFragment

class OpenStoredValueRefresh(private val fragment: StoredValueFragment) : () -> Unit {
    override fun invoke() {
        with(fragment.requireActivity()) {
            commitFragment(
                WalletPasscodeFragment(),
                bundle = Bundle().apply {
                    putString(
                        "passcode.destination",
                        WalletOperation.StoredValueRefresh.name
                    )
                },
                stackOperation = StackOperation.AddStack
            )
        }
        fragment.storedValueViewModel.refreshPage()
    }
}
