/*
 * Refresh action bound to a PayOfflineViewModel: with no pending transaction id it prompts a
 * retry, otherwise it reapplies the selection.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PayOfflineViewModel

class RefreshPayCodeReference(private val boundReceiver: Any?) : () -> Unit {
    override fun invoke() {
        val receiver = boundReceiver as PayOfflineViewModel
        if (receiver.pendingTransactionId == null) receiver.showRetryPrompt()
        else receiver.applySelection()
    }
}
