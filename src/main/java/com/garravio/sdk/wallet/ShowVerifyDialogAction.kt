package com.garravio.sdk.wallet

import app.wallet.ui.ShowDialogAction

internal class ShowVerifyDialogAction(
    private val receiver: PassCodeFragment
) : () -> Unit {
    // Opens the verification dialog used when the passcode was forgotten
    override fun invoke() {
        ForgetVerifyDialogFragment().apply {
            // The dialog shares the fragment's callbackHandler and is shown under the tag
            // wallet.verify.
            callbackHandler = receiver.callbackHandler
            onResultCallback = ShowDialogAction(this)
        }.show(receiver.requireActivity().supportFragmentManager, "wallet.verify")
    }
}
