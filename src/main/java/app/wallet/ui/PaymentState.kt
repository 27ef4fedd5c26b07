/*
 * Models a payment screen's result as either nothing to show or a success carrying a balance, an
 * amount and optional details.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ChannelType

sealed interface PaymentState {
    object EmptyState : PaymentState
    data class Success(
        val balance: String,
        val amount: String,
        val channel: ChannelType?,
        val typeData: TransactionTypeData?,
        val finishTime: String?
    ) : PaymentState
}
