/*
 * Fetches one wallet transaction by id and turns its status into a PayResult on the confirm-to-pay
 * view model. Loading is set before the request and cleared in onFinal. Both failure callbacks set
 * paymentResult to SystemFatalError, and success writes paymentDetails from the returned status.
 */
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
        viewModel.loading.value = true
        // The transaction id is looked up under the WalletTransactionId key's name, using the view
        // model's current token and user uuid.
        val result = viewModel.repo.getTransaction(viewModel.accessToken, viewModel.user.uuid, WalletExtraKey.WalletTransactionId.name, transactionId)
        with(viewModel) { result.handleResult({
            QueryStatus.parse(it.body.errorCode)
            viewModel.paymentResult.value = PaymentResultCode.SystemFatalError
        }, {
            viewModel.paymentResult.value = PaymentResultCode.SystemFatalError
        }, onFinal = {
            viewModel.loading.value = false
        }) {
            val currency = Currency.fromCode(it.currency)
            // The funding type comes from the selected instalment method, falling back to
            // CreditCard when no method is selected.
            val toggleablePayment = viewModel.instalmentsState.value?.methods?.find { it.isSelected() }
            // Locale.ROOT keeps the formatted digits independent of the device locale, and a
            // missing or unparseable time leaves finishedAt null.
            val finishedAt = it.finishedAt?.let { finish -> finish.parseIsoDate()?.let {
                SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ROOT).format(it)
            } }
            when (PaymentStatus2.fromName(it.status)) {
                PaymentStatus2.Success -> viewModel.paymentDetails.value = PayResult.Success(formatAmount(it.amount, currency), formatAmount(it.amount, currency), toggleablePayment?.getMethod() ?: FundingType.CreditCard, it.payTypeData, finishedAt, viewModel.lastCurrency)
                PaymentStatus2.Fail -> viewModel.paymentDetails.value = PayResult.Fail(viewModel.lastCurrency)
                // A Cancel status is reported to the screen as Timeout, and every unlisted status
                // becomes Error.
                PaymentStatus2.Cancel -> viewModel.paymentDetails.value = PayResult.Timeout(viewModel.lastCurrency)
                else -> viewModel.paymentDetails.value = PayResult.Error(viewModel.lastCurrency)
            }
        } }
    }
}
