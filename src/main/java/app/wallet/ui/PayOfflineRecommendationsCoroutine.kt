package app.wallet.ui

import com.garravio.sdk.wallet.ConfirmError
import com.garravio.sdk.wallet.ErrorCode
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PaymentRecommendation

/**
 * Loads the payment recommendation with no amount. On success it loads payment methods only when
 * payType parses to a FundingType.
 */
internal suspend fun PayOfflineViewModel.getRecommendations() {
    handleResult(
        repository.getRecommendations(
            accessToken = accessToken,
            userId = user.uuid,
            intent = "payment",
            amount = null
        ),
        onFailure = {
            errorTypeData.value = when (ErrorCode.parse(it.body.code)) {
                // Only an unsupported transaction type counts as temporary. Every other failure
                // code, and any exception, is fatal.
                ErrorCode.TransactionTypeUnsupported -> ConfirmError.SystemTempError
                else -> ConfirmError.SystemFatalError
            }
        },
        onException = { errorTypeData.value = ConfirmError.SystemFatalError },
        onSuccess = {
            isLoading.value = false
            val payType = (it.data as? PaymentRecommendation)?.payType
            FundingType.fromString(payType)?.let { loadPaymentMethods(it) }
        },
        onFinal = { isLoading.value = false }
    )
}
