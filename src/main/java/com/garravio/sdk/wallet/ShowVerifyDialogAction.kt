package com.garravio.sdk.wallet

import app.wallet.ui.ShowDialogFunction

internal class ShowVerifyDialogAction(
    private val receiver: PassCodeFragment
) : () -> Unit {
    // Opens the verification dialog used when the passcode was forgotten
    override fun invoke() {
        ForgetVerifyDialogFragment().apply {
            // The dialog takes the fragment's destination as its callbackHandler and is shown under the tag
            // wallet.verify.
            callbackHandler = receiver.destination
            onResultCallback = ShowDialogFunction(this)
        }.show(receiver.requireActivity().supportFragmentManager, "wallet.verify")
    }
}
