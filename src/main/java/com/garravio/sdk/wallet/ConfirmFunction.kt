/*
 * No-argument callback that asks the confirm-to-pay view model to check grant expiry each time it
 * is invoked.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.ConfirmToPayViewModel

internal class ConfirmFunction(
    private val viewModel: ConfirmToPayViewModel
) : () -> Unit {

    override operator fun invoke() {
        viewModel.checkGrantExpiry()
    }
}
