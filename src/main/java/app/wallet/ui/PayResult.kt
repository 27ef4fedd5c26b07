/*
 * Payment outcome: Success carries amounts, funding type and finish time, while Fail, Error and
 * Timeout carry only the redirect URL that every case exposes.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.FundingType

sealed interface PayResult {
    data class Success(
        val pendingAmount: String,
        val amount: String,
        val payType: FundingType,
        val payTypeData: Tagged?,
        val finishTime: String?,
        override val redirectUrl: String?,
    ) : PayResult

    data class Fail(
        override val redirectUrl: String?,
    ) : PayResult

    data class Error(
        override val redirectUrl: String?,
    ) : PayResult

    data class Timeout(
        override val redirectUrl: String?,
    ) : PayResult

    val redirectUrl: String?
}

/**
 * Both aliases name the same interface, so values pass between them unchanged.
 */
typealias PaymentResult = PayResult

/** The stored-value page's offline payment result event (WalletEventObserver's last stream). */
typealias SnackbarMessage = PayResult
