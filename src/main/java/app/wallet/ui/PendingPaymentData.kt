/*
 * Holds one pending payment's expiry, amount, trade id, status and optional redirect URL.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency

data class PendingPaymentData(
    val expiryDisplayDate: String,
    val expiryMillis: Long,
    val currency: Currency,
    val amount: Int,
    val tradeId: String,
    val status: String,
    val redirectUrl: String?,
) {
    /**
     * Computed once at construction; copy with a new amount computes it again.
     */
    val formattedAmount: String = formatAmount(amount, currency)
}
