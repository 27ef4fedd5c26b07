/*
 * Callback taking a stored-value method uuid: it nests that uuid in a bundle naming StoredValue as
 * the passcode destination, then adds a wallet fragment to the back stack with it.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import app.wallet.ui.commitFragment
import app.wallet.ui.newWalletFragment

/**
 * StoredValue：设置 passcode 目的地并跳转页面。
 */
class StoredValueReference2(private val receiver: ConfirmToPayFragment) : (String) -> Unit {
  override fun invoke(param: String) {
    val bundle = Bundle().apply { putString("stored.value.stored.value.method.uuid", param) }
    val destinationBundle = Bundle()
    // The destination is stored as the enum's name string, so the receiver must match it by name.
    destinationBundle.putString("passcode.destination", WalletOperation.StoredValue.name)
    // The uuid is nested here, so readers must unpack passcode.destination.bundle before seeing
    // it.
    destinationBundle.putBundle("passcode.destination.bundle", bundle)
    val activity = receiver.requireActivity()
    commitFragment(
        activity,
        newWalletFragment(activity, "requireActivity()"),
        destinationBundle,
        StackOperation.AddStack,
    )
  }
}
