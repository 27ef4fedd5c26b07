/*
 * Adapts an offline-pay view model into a (FundingType) -> Unit callback that forwards the chosen
 * pay type.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.PayOfflineViewModel
import com.garravio.sdk.wallet.FundingType as PayType

internal class SelectPayTypeReference (private val receiver: PayOfflineViewModel) : (PayType) -> Unit {
    override fun invoke(p1: PayType) {
        receiver.selectPayType(p1)
    }
}
