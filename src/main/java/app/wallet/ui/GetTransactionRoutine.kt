package app.wallet.ui

import com.garravio.sdk.wallet.PaymentResultCode
import com.garravio.sdk.wallet.WalletExtraKey
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PaymentStatus2
import com.garravio.sdk.wallet.QueryStatus
import java.text.SimpleDateFormat
import java.util.Locale

class GetTransactionRoutine(private val viewModel: ConfirmToPayViewModel, private val transactionId: String) {
    suspend operator fun invoke() {
        // Loading is cleared only in the final callback given to handleResult, whatever the
        // outcome.
        viewModel.loading.value = true
        val result = viewModel.repo.getTransaction(viewModel.accessToken, viewModel.user.uuid, WalletExtraKey.WalletTransactionId.name, transactionId)
        // Both failure callbacks report SystemFatalError, whatever the response code.
        viewModel.handleResult(result, {
            QueryStatus.parser.parse(it.body.code)
            viewModel.paymentResult.value = PaymentResultCode.SystemFatalError
        }, {
            viewModel.paymentResult.value = PaymentResultCode.SystemFatalError
        }, null, {
            viewModel.loading.value = false
        }) {
            val currency = Currency.fromCode(it.currency)
            // The funding type comes from the selected instalment method and falls back to
            // CreditCard when none is selected.
            val toggleablePayment = viewModel.instalmentsState.value?.methods?.find { it.isSelected() }
            // Null when absent or unparseable; otherwise formatted as year/month/day with 24-hour
            // time, using the ROOT locale.
            val finishedAt = it.finishedAt?.let { finish -> parseIsoDate(finish)?.let {
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it)
            } }
            when (PaymentStatus2.Companion.fromValue(it.status)) {
                PaymentStatus2.Success -> viewModel.paymentDetails.value = PaymentResult.SuccessResult(it.amount.asString(currency), it.amount.asString(currency), toggleablePayment?.getMethod() ?: FundingType.CreditCard, it.payTypeData, finishedAt, viewModel.lastCurrency)
                PaymentStatus2.Fail -> viewModel.paymentDetails.value = PaymentResult.FailResult(viewModel.lastCurrency)
                // Cancel is shown as a timeout. Any unrecognised status becomes an error result.
                PaymentStatus2.Cancel -> viewModel.paymentDetails.value = PaymentResult.TimeoutResult(viewModel.lastCurrency)
                else -> viewModel.paymentDetails.value = PaymentResult.ErrorResult(viewModel.lastCurrency)
            }
        }
    }
}
