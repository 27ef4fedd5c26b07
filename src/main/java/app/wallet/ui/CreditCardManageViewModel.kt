/*
 * Loads the user's credit cards from WalletRepo as soon as the view model is created, and exposes
 * them with loading and error state as LiveData. loadCreditCards starts a coroutine and passes its
 * result to requestWithHandlers, which sends it either to errorState or to a success callback that
 * builds the card list. cardColors, cardItems and message are filled from outside, for example by
 * FragmentObserver.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardAction
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.PaymentMethodData
import com.garravio.sdk.wallet.SetDefaultError
import com.garravio.sdk.wallet.SystemErrorCode
import com.garravio.sdk.wallet.User
import kotlinx.coroutines.launch

class CreditCardManageViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User,
) : WalletViewModel4() {
    var selectedCardId: String? = null
    var isSettingDefault: Boolean = false

    val cardColors = MutableLiveData<WalletThemeColor>()
    val loading = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<SetDefaultError>()
    val cards = MutableLiveData<List<CreditCardManageItem>>()
    val cardItems = MutableLiveData<List<AddCardEntry>>()
    val message = MutableLiveData<String>()
    val resultEvent = MutableLiveData<CardAction>()

    /**
     * Runs at construction, so loading is already true and the fetch has started before any
     * observer attaches.
     */
    init {
        loadCreditCards()
    }

    /**
     * Adapts the five callbacks of handleResult: a server error code goes through onError into
     * errorState, any exception becomes SystemFatalError, the third callback does nothing, and the
     * completion callback clears loading before running onFinally.
     */
    fun <T : VerificationResult> requestWithHandlers(
        response: WalletResult2<out T>,
        onError: (String) -> SetDefaultError,
        onFinally: () -> Unit = {},
        onSuccess: (T) -> Unit,
    ) {
        response.handleResult(
            { error: ErrorData ->
                errorState.value = onError(error.body.errorCode)
            },
            { _: Exception ->
                errorState.value = SetDefaultError.SystemFatalError
            },
            {},
            {
                loading.value = false
                onFinally()
            },
            { result: T ->
                onSuccess(result)
            },
        )
    }

    fun loadCreditCards() {
        // Set before launching so observers see loading at once; it is cleared in the completion
        // callback and again on success.
        loading.value = true
        // viewModelScope cancels this coroutine when the view model is cleared, and it runs on the
        // main dispatcher, so setting LiveData values inside it is allowed.
        viewModelScope.launch {
            val result = repo.callWithDefaults(accessToken, user.uuid, FundingType.CreditCard.name)
            requestWithHandlers(
                result,
                { _: String ->
                    val errorCode = SystemErrorCode.SystemError
                    // The server error code is ignored; every error response maps to
                    // SystemFatalError.
                    SetDefaultError.SystemFatalError
                },
                onSuccess = { data: PaymentMethodData ->
                    val list = ArrayList<CreditCardManageItem>()
                    for (method in data.data) {
                        // A method whose payType does not map to CreditCard, or whose payTypeData
                        // is not CreditCardPayTypeData, leaves item null and is dropped.
                        val type = FundingType.fromValue(method.payType)
                        var name: String? = null
                        var item: CreditCardManageItem? = null
                        if (type == FundingType.CreditCard) {
                            val payTypeData = method.payTypeData as? CreditCardPayTypeData
                            if (payTypeData != null) {
                                val coBranded = payTypeData.coBrandedCardData
                                if (coBranded != null) {
                                    // name stays null for cards without co-branded data.
                                    name = coBranded.name
                                }
                                // Masked card number as four groups of four characters
                                val cardNumber = payTypeData.firstSix.padEnd(8, '*').chunked(4) +
                                    payTypeData.lastFour.padStart(8, '*').chunked(4)
                                // Example: firstSix 123456 and lastFour 7890 give cardNumber
                                // [1234, 56**, ****, 7890]; a firstSix longer than eight
                                // characters is not cut and yields extra groups.
                                item = CreditCardManageItem(
                                    method.uuid,
                                    payTypeData.issuer,
                                    name,
                                    method.isDefault,
                                    method.isExpired,
                                    cardNumber,
                                    payTypeData.cardBrand,
                                    payTypeData.canApplyForInstalmentPlan,
                                )
                            }
                        }
                        if (item != null) {
                            list.add(item)
                        }
                    }
                    cards.value = list
                    loading.value = false
                },
            )
        }
    }
}
