/*
 * Fetches payment recommendations for the current user and turns the outcome into view-model
 * state. Failures and errors set errorTypeData. A success parses the recommended pay type into a
 * FundingType and loads payment methods for it.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmError
import com.garravio.sdk.wallet.ErrorCode
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PaymentRecommendation

internal suspend fun PayOfflineViewModel.getRecommendations() {
    repository.getRecommendations(
        accessToken = accessToken,
        userId = user.uuid,
        contextId = "payment",
        total = ""
    ).handleResult(
        onFail = {
            errorTypeData.value = when (ErrorCode.fromCode(it.body.errorCode)) {
                // Only an unsupported transaction type counts as a temporary error, and every
                // other code is fatal.
                ErrorCode.TransactionTypeUnsupported -> ConfirmError.SystemTempError
                else -> ConfirmError.SystemFatalError
            }
        },
        onError = { errorTypeData.value = ConfirmError.SystemFatalError },
        onFinal = { isLoading.value = false }
    ) {
        isLoading.value = false
        // If data is not a PaymentRecommendation, payType is null. If parse gives null,
        // getPaymentMethods is never called.
        val payType = (it.data as? PaymentRecommendation)?.payType
        FundingType.companion.parse(payType)?.let { getPaymentMethods(it) }
    }
}
