/*
 * Turns a transaction response into a navigation result on the offline pay view model, and is
 * itself a function of TransactionResponse so it can be passed as a callback. It formats the
 * finish time and amount first. For Success, Fail or Cancel it cancels the view model's job,
 * republishes page state and posts a PaySuccess or PayFail to navigationEventData. Any other
 * status leaves the view model untouched.
 */
package app.wallet.ui

import app.wallet.ui.PayResult.Fail as PayFail
import app.wallet.ui.PayResult.Success as PaySuccess
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PaymentStatus2
import com.garravio.sdk.wallet.TransactionResponse
import java.text.SimpleDateFormat
import java.util.Locale

class PayStatusHandler(
    private val viewModel: PayOfflineViewModel,
) : (TransactionResponse) -> Unit {
    override fun invoke(response: TransactionResponse) {
        // A null finishedAt leaves formattedDate null, and that null is passed as-is into
        // finishTime; Locale.ROOT keeps the output independent of the device locale.
        val formattedDate = response.finishedAt
            ?.let { it.parseIsoDate() }
            ?.let { SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it) }
        val formattedAmount = formatAmount(
            amount = response.amount,
            currency = Currency.fromCode(response.currency),
        )
        // Only these three statuses end the flow here; every other status falls to else and posts
        // nothing.
        when (PaymentStatus2.fromName(response.status)) {
            PaymentStatus2.Success -> {
                viewModel.cancelJob()
                viewModel.publishPageState()
                // Both amount fields receive the same formatted string, and a pay type code that
                // fromCode cannot map falls back to CreditCard.
                viewModel.navigationEventData.value = PaySuccess(
                    pendingAmount = formattedAmount,
                    amount = formattedAmount,
                    payType = FundingType.fromCode(response.payType)
                        ?: FundingType.CreditCard,
                    payTypeData = response.payTypeData,
                    finishTime = formattedDate,
                    redirectUrl = null,
                )
            }
            PaymentStatus2.Fail,
            PaymentStatus2.Cancel -> {
                viewModel.cancelJob()
                viewModel.publishPageState()
                viewModel.navigationEventData.value = PayFail(
                    redirectUrl = null,
                )
            }
            else -> Unit
        }
    }
}
