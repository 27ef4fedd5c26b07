/*
 * Starts the stored-value flow from ManageFragment for a stored-value method uuid. A null uuid
 * shows a no-stored-card error dialog and stops. Otherwise the wallet fragment is pushed onto the
 * back stack with StoredValue as the passcode destination and the uuid nested in a separate
 * destination bundle.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import androidx.core.os.bundleOf
import com.garravio.sdk.wallet.StackOperation as StackMode
import app.wallet.ui.StringIds
import app.wallet.ui.commitFragment
import app.wallet.ui.newWalletFragment
import app.wallet.ui.showErrorDialog

class StoredValueReference(private val boundReceiver: Any?) : Function1<String?, Unit> {
    override fun invoke(storedValueUuid: String?) {
        // The cast fails at runtime unless the receiver is a ManageFragment.
        val receiver = boundReceiver as ManageFragment
        if (storedValueUuid == null) {
            receiver.requireActivity().showErrorDialog(
                description = receiver.getString(StringIds.dialog_desc_no_stored_card),
            )
            return
        }
        val bundle = bundleOf("stored.value.stored.value.method.uuid" to storedValueUuid)
        val activity = receiver.requireActivity()
        activity.commitFragment(
            newWalletFragment(activity, "requireActivity()"),
            Bundle().apply {
                putString(
                    "passcode.destination",
                    WalletOperation.StoredValue.name
                )
                putBundle("passcode.destination.bundle", bundle)
            },
            StackMode.AddStack,
        )
    }
}
