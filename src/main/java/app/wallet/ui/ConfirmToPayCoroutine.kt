/*
 * Runs a payment for the selected method and turns its outcome into view-model state. It reads the
 * grant and instalment state from the shared view model and stops quietly if either, or the
 * selection, is missing. Otherwise it sets loading and calls walletPayCoroutine. handleResult then
 * routes the outcome: error codes map to PaymentResultCode values, and a success response is
 * sorted by status into paymentDetails or, when pending with a URL, into cardToken. requestId is
 * renewed after an error-body response and after every success response, so the next attempt uses
 * a new id.
 */
package app.wallet.ui

import app.wallet.ui.PayResult.Error as PayError
import app.wallet.ui.PayResult.Fail as PayFail
import app.wallet.ui.PayResult.Success as PaySuccess
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PaymentResultCode
import com.garravio.sdk.wallet.PaymentStatus
import com.garravio.sdk.wallet.TransactionError
import java.util.UUID

class ConfirmToPayCoroutine(private val viewModel: ConfirmToPayViewModel, private val payCode:String) {
    suspend fun pay () {
        // These early returns happen before loading is set, so none of them leaves the loading
        // flag on.
        val grant = viewModel.grantState.value ?: return
        val state = viewModel.instalmentsState.value ?: return
        val selected = state.methods?.firstOrNull { it.isSelected() } ?: return
        // Only credit-card transactions carry an instalment count; every other method sends null.
        val instalment = if (selected is CreditCardTransaction) {
            selected.selectInstalment?.numberOfInstalment
        } else null
        viewModel.loading.value = true

        val result =
            result {
                walletPayCoroutine(
                    viewModel.repo,
                    viewModel.requestId,
                    viewModel.accessToken,
                    viewModel.user.uuid,
                    payCode,
                    grant.tradeId,
                    selected.label,
                    grant.amount,
                    grant.currency.code,
                    instalment
                )
            }

         // onFinal clears the loading flag that was set before the call.
         with(viewModel) { result.handleResult(
            { error ->
                val transactionError =
                    TransactionError.entries.firstOrNull {it.name.equals(error.body.errorCode, true)}?:TransactionError.SystemError
                // Codes are matched to enum names ignoring case, so "grantincorrect" gives
                // GrantIncorrect. An unknown code becomes SystemError and then SystemFatalError.
                viewModel.paymentResult.value =
                    when (transactionError){
                        TransactionError.TransactionExist -> PaymentResultCode.TransactionExist
                        TransactionError.GrantIncorrect -> PaymentResultCode.GrantIncorrect
                        TransactionError.InvalidNumberOfInstallments ->
                            PaymentResultCode.InvalidNumberOfInstallments

                        TransactionError.NumberOfInstallmentsNotSupport ->
                            PaymentResultCode.NumberOfInstallmentsNotSupport

                        else -> PaymentResultCode.SystemFatalError
                    }
                if (transactionError == TransactionError.GrantIncorrect) {
                    viewModel.checkGrantExpiry()
                }
                viewModel.requestId = UUID.randomUUID().toString()
            },
            {
                viewModel.paymentResult.value = PaymentResultCode.SystemFatalError
            },
            onFinal = {
                viewModel.loading.value = false
            },
            onSuccess = { response ->
                viewModel.requestId = UUID.randomUUID().toString()
                val time = response.finishedAt?.parseIsoDate()?.let {
                    // Locale.ROOT keeps the output the same on every device locale. A null
                    // finishedAt, or a null from parseIsoDate, leaves time null.
                    java.text.SimpleDateFormat(
                        "yyyy/MM/dd HH:mm:ss", java.util.Locale.ROOT
                    ).format(it)
                }
                viewModel.lastAmount = response.walletTransactionId
                when (PaymentStatus.fromCode(response.status)) {
                    PaymentStatus.Success -> {
                        // pendingAmount comes from the grant and amount from the response, and
                        // both are formatted in the response currency. payType falls back to the
                        // selected method when fromCode gives null.
                        val currencyVal = Currency.fromCode(response.currency)
                        viewModel.paymentDetails.value = PaySuccess(
                            pendingAmount = formatAmount(grant.amount, currencyVal),
                            amount = formatAmount(response.amount, currencyVal),
                            payType = FundingType.fromCode(response.payType)
                                ?: selected.method,
                            payTypeData = response.payTypeData,
                            finishTime = time,
                            redirectUrl = response.redirectUrl,
                        )
                    }
                    PaymentStatus.Pending -> {
                        // A pending payment without a payment URL is reported as an error.
                        // Otherwise cardToken carries the URL onward.
                        if (response.paymentUrl.isNullOrEmpty()) {
                            viewModel.paymentDetails.value =
                                PayError(redirectUrl = response.redirectUrl)
                        } else {
                            viewModel.lastCurrency=response.redirectUrl
                            viewModel.cardToken.value = response.paymentUrl
                        }
                    }
                    PaymentStatus.Fail -> {
                        viewModel.paymentDetails.value =
                            PayFail(redirectUrl = response.redirectUrl)
                    }
                    else -> {
                        // Any status other than Success, Pending or Fail is reported as an error.
                        viewModel.paymentDetails.value =
                            PayError(redirectUrl = response.redirectUrl)
                    }
                }
            }
        ) }
    }
}
