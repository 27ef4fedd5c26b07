/*
 * Loads the payment methods available for a transaction and publishes them through the view
 * model's state. The coroutine sets loading, queries the repository with either the transaction id
 * or the current grant amount, then maps each returned pay type to a credit card or stored value
 * entry and drops every other type. If no credit card is preselected, the list goes straight into
 * instalmentsState; otherwise the grant amount is used to fetch instalments for the selected card.
 * A fail or error result sets a system fatal payment result, and onFinal clears loading.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PaymentResultCode
import com.garravio.sdk.wallet.StoredValuePayTypeData
import kotlinx.coroutines.CoroutineScope

/**
 * transactionId may be null, in which case the grant amount identifies the request instead.
 */
class TransactionMethodsCoroutine(private val vm: ConfirmToPayViewModel, private val transactionId: Int?) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = with(vm) {
    loading.value = true
    // str3 is null when the transaction id, the grant and the grant's amount are all missing.
    val response = repo.callWithDefaults(
        accessToken,
        user.uuid,
        str2 = "transaction",
        str3 = transactionId?.toString() ?: grantState.value?.amount?.toString(),
    )

    response.handleResult(
        onFail = {
            paymentResult.value = PaymentResultCode.SystemFatalError
        },
        onError = {
            paymentResult.value = PaymentResultCode.SystemFatalError
        },
        onFinal = {
            loading.value = false
        },
        onSuccess = {
            val transactionMethods = it.data.mapNotNull { payTypeDetail ->
                when (val fundingType = FundingType.fromCode(payTypeDetail.payType)) {
                    // A credit card entry whose data is not CreditCardPayTypeData is dropped. For
                    // example, firstSix 411111 and lastFour 1234 give 4111 11** **** 1234.
                    FundingType.CreditCard -> (payTypeDetail.payTypeData as? CreditCardPayTypeData)?.let {
                        CreditCardTransaction(
                            uuid = payTypeDetail.uuid,
                            isSelected = payTypeDetail.isDefault,
                            payType = fundingType,
                            isExpired = payTypeDetail.isExpired,
                            cardBrand = it.cardBrand,
                            bank = it.issuer,
                            // Masked number: first six padded to 8, last four padded to 8, in groups of 4
                            cardNumber = (
                                it.firstSix.padEnd(8, '*').chunked(4) +
                                    it.lastFour.padStart(8, '*').chunked(4)
                                ).joinToString(" "),
                            coBrandName = it.coBrandedCardData?.name,
                            instalments = null,
                            selectInstalment = null
                        )
                    }

                    // Unlike the credit card branch, a failed cast here still yields an entry,
                    // with balance 0, an empty card number and a null image URL.
                    FundingType.StoredValue -> (payTypeDetail.payTypeData as? StoredValuePayTypeData).let {
                        StoredValueTransaction(
                            uuid = payTypeDetail.uuid,
                            isSelected = payTypeDetail.isDefault,
                            payType = fundingType,
                            amount = it?.balance ?: 0,
                            currency = Currency.fromCode(it?.currency),
                            cardNumber = it?.account ?: "",
                            imageUrl = it?.imageUrl,
                        )
                    }

                    else -> null
                }
            }
            val showInstalmentOption = transactionMethods.any {
                (it is CreditCardTransaction && it.isExpired.not())
            }
            val selectedTransaction =
                transactionMethods.filterIsInstance<CreditCardTransaction>()
                    .find { it.isSelected() }
            if (selectedTransaction == null) {
                // With no preselected card, the list is published as it stands; the instalment
                // option is shown if any credit card is unexpired.
                instalmentsState.value = TransactionPaymentMethod(
                    showInstalmentOption,
                    transactionMethods,
                )
            } else {
                // If grantState holds null, nothing is published for the selected card.
                grantState.value?.let {
                    getCreditCardInstalments(
                        amount = it.amount.toString(),
                        selectedTransaction,
                        transactionMethods = transactionMethods,
                        showInstalmentOption = showInstalmentOption
                    )
                }
            }
        }
    )
}
}
