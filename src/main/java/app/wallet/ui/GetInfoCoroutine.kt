/*
 * Loads the user's payment methods through the view model's repo and splits them into two display
 * lists, credit cards and stored-value cards. Each list is published to a different live-data
 * field of the view model. A failure or error sets the status to SystemFatalError, and the final
 * callback sets enabledLiveData to false.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.FatalErrorCode
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.StoredValuePayTypeData

suspend fun WalletViewModel2.getInfo() {

    // Only the token and user id are given, so the three optional strings of callWithDefaults stay
    // null.
    val result = repo.callWithDefaults(accessToken, user.uuid)
    result.handleResult(
            onFail = {
                // every error code is reported as a system fatal error
                statusLiveData.value = FatalErrorCode.SystemFatalError
            },
            onError = {
                statusLiveData.value = FatalErrorCode.SystemFatalError
            },
            onFinal = { enabledLiveData.value = false },
            onSuccess = {
                it.data.filter {
                    // Entries whose payType maps to any other funding type are dropped here.
                    FundingType.allValues(it.payType) == FundingType.CreditCard
                }.map {
                    // A safe cast: if the data is not card data, ccData is null and the fallbacks
                    // apply, giving an empty issuer and brand, a null co-brand name and the masked
                    // text "**** ****". With lastFour "1234" the text is "**** 1234".
                    val ccData = it.payTypeData as? CreditCardPayTypeData
                    CreditCardDataItem(
                            ccData?.issuer ?: "",
                            it.isDefault,
                            ccData?.coBrandedCardData?.name,
                            "**** ${ccData?.lastFour ?: "****"}",
                            ccData?.cardBrand ?: "")
                }.apply {
                    // The credit-card items go to transactionsLiveData.
                    transactionsLiveData.value = this
                }
                it.data.filter {
                    FundingType.allValues(it.payType) == FundingType.StoredValue
                }.map {
                    // If the data is not stored-value data, the account and image fall back to
                    // empty strings.
                    val svData = it.payTypeData as? StoredValuePayTypeData
                    // With a balance it is formatted with the currency symbol; without one the
                    // text is the symbol followed by " -".
                    StoredValueCardItem(
                            it.uuid,
                            svData?.account ?: "",
                            svData?.imageUrl ?: "",
                            svData?.balance?.run { formatAmount(this, Currency.getSymbol(svData?.currency)) } ?: "${Currency.getSymbol(svData?.currency).symbol} -",
                            it.isDefault)
                }.apply {
                    // The stored-value list is wrapped in StoredValueCardsData and posted to
                    // errorLiveData.
                    errorLiveData.value = StoredValueCardsData(
                            this
                    )
                }
            } )
}
