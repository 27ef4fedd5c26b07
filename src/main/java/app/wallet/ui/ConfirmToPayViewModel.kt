package app.wallet.ui

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardQueryError
import com.garravio.sdk.wallet.PaymentResultCode
import com.garravio.sdk.wallet.User
import kotlinx.coroutines.launch
import java.util.UUID

class ConfirmToPayViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User
) : WalletViewModel4() {

    val paymentResult = MutableLiveData<PaymentResultCode>()
    val loading = MutableLiveData<Boolean>()
    val instalmentsResult = MutableLiveData<WalletThemeColor>()
    val instalmentsState = MutableLiveData<TransactionPaymentMethod>()
    val grantState = MutableLiveData<PendingPaymentData>()
    val canPay = MediatorLiveData<Boolean>()

    init {
        // canPay is true only when the grant token is non-empty and instalment methods are loaded.
        // Each source reads the other's current value, so whichever arrives last sets the result.
        canPay.addSource(grantState) {
            canPay.value = !it?.token.isNullOrEmpty() && instalmentsState.value?.methods != null
        }
        canPay.addSource(instalmentsState) {
            canPay.value = !grantState.value?.token.isNullOrEmpty() && it?.methods != null
        }

    }

    var lastCurrency: String? = null
    val cardToken = MutableLiveData<String>()
    var lastAmount: String? = null
    /**
     * Does nothing while no grant is loaded. An expired grant reports Timeout instead of enabling
     * confirm.
     */
    fun checkGrantExpiry() {
        grantState.value?.apply {
            if (expiryMillis < System.currentTimeMillis()) {
                paymentResult.value = PaymentResultCode.Timeout
            } else {
                confirmEnabled.value = true
            }
        }
    }

    /**
     * Created once per view model, so every grant request from this instance reuses the same id.
     */
    var requestId = UUID.randomUUID().toString()

    val confirmEnabled = MutableLiveData<Boolean>()
    val paymentDetails = MutableLiveData<PaymentResult>()
    /**
     * Stored value counts as retryable when the balance exactly equals the spend.
     */
    fun Toggleable.isRetryable(spend: Int) = this is CreditCardTransaction && !expired
            || this is StoredValueTransaction && balance >= spend

    fun getCreditCardInstalments(
        token: String,
        selectedCard: CreditCardTransaction,
        newList: List<Toggleable>,
        hasCards: Boolean
    ) {
        // loading is cleared in finallyHandler, so it resets after success, failure or error
        // alike.
        viewModelScope.launch {
            loading.value = true
            // Matches the error code to CardQueryError ignoring case. Only NotFound maps to
            // MethodNotFound; unknown codes become SystemFatalError. On success only selectedCard
            // gets the instalments, with the first one preselected (null when none).
            result(
                GetPaymentMethodDetailCoroutine(
                    repo,
                    accessToken,
                    user.uuid,
                    selectedCard.uuid,
                    token
                )
            ).handleResult(
                failHandler = {
                    val errorid = it.error.code
                    paymentResult.value =
                        (CardQueryError.values().firstOrNull { it.name.equals(errorid, true) }
                            ?: CardQueryError.SystemError).let {
                            when (it) {
                                CardQueryError.NotFound -> PaymentResultCode.MethodNotFound
                                else -> PaymentResultCode.SystemFatalError
                            }
                        }
                },

                errorHandler = {
                    paymentResult.value = PaymentResultCode.SystemFatalError
                },
                finallyHandler = {
                    loading.value = false
                },
                successHandler = {
                    val list = it.details.creditCards
                    instalmentsState.value = TransactionPaymentMethod(
                        hasCards,
                        newList.map { x -> if (x == selectedCard && x is CreditCardTransaction) x.copy(instalments = list,selectInstalment = list?.firstOrNull()) else x }
                    )

                }
            )
        }
    }

    companion object {
        @JvmStatic
        fun launchRefresh(
            vm: ConfirmToPayViewModel,
            integer: Int?,
            i: Int
        ) {
            // The integer and i arguments do not affect the refresh.
            vm.viewModelScope.launch(block = TransactionMethodsCoroutine(vm, null, null))
        }
    }


}
