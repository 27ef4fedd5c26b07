/*
 * Looks up one transaction by an identifier and its kind, then turns the reply into state on the
 * shared view model. run raises the loading flag and asks the repository, passing the view model's
 * access token and user uuid. handleResult then routes a failure, an error or a success, and its
 * onFinal callback lowers the loading flag. On success, the amount, any balance, the channel and
 * the finish time are formatted. The status then decides whether polling and the timer stop and
 * which PaymentState is published.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ChannelType
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.PaymentErrorCode
import com.garravio.sdk.wallet.PaymentStatus2
import com.garravio.sdk.wallet.QueryStatus
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.WalletExtraKey
import java.text.SimpleDateFormat
import java.util.Locale

class GetTransactionCoroutine(
    private val viewModel: StoredValueViewModel,
    private val transactionIdType: WalletExtraKey,
    private val transactionId: String,
) {
    suspend fun run() {
        viewModel.isLoading.value = true
        val result = viewModel.repository.getTransaction(
            viewModel.accessToken,
            viewModel.user.uuid,
            transactionIdType.name,
            transactionId
        )

        with(viewModel) { result.handleResult(
            onFail = { error ->
                // The return code is parsed, but every code ends up as a fatal system error.
                QueryStatus.parse(error.body.errorCode)
                viewModel.errorType.value = PaymentErrorCode.SystemFatalError
            },
            onError = { viewModel.errorType.value = PaymentErrorCode.SystemFatalError },
            onFinal = {
                viewModel.isLoading.value = false
            }) {
            val currency = Currency.fromCode(it.currency)
            // successDate stays null when finishedAt is null or does not parse; Locale.ROOT keeps
            // the output independent of the device locale.
            val successDate = it.finishedAt?.parseIsoDate()?.let { date ->
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(date)
            }
            val amountInfo = formatAmount(it.amount, currency)
            // A balance exists only for StoredValuePayTypeData; otherwise it is null and reaches
            // Success as an empty string through orEmpty.
            val balance = (it.payTypeData as? StoredValuePayTypeData)?.balance?.let { balance ->
                formatAmount(balance, currency)
            }
            val channel = ChannelType.fromValue(it.channel)
            when (PaymentStatus2.fromName(it.status)) {
                // A failed or cancelled payment stops polling and the timer and publishes
                // EmptyState rather than setting an error.
                PaymentStatus2.Fail, PaymentStatus2.Cancel -> {
                    viewModel.cancelPolling()
                    viewModel.cancelTimer()
                    viewModel.resultEvent.value = PaymentState.EmptyState
                }
                PaymentStatus2.Success -> {
                    viewModel.cancelPolling()
                    viewModel.cancelTimer()
                    viewModel.resultEvent.value = PaymentState.Success(
                        balance.orEmpty(),
                        amountInfo,
                        channel,
                        it.transactionTypeData,
                        successDate
                    )
                }

                else -> {
                    // Any other status leaves polling and the timer running; it becomes a fatal
                    // error only when the lookup used WalletTransactionId.
                    if(transactionIdType == WalletExtraKey.WalletTransactionId)
                        viewModel.errorType.value = PaymentErrorCode.SystemFatalError
                }
            }
        } }
    }
}
