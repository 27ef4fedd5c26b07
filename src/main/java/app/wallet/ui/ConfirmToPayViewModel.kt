/*
 * Holds the state of a confirm-to-pay screen as LiveData and runs its network work in
 * viewModelScope. canPay turns true only when a grant with a non-empty trade id and a payment
 * method list are both present, and it is recomputed whenever either one changes. Loading card
 * instalments raises loading, maps failures onto payment result codes, and on success replaces the
 * selected card in the method list with a copy that holds the returned instalments, the first one
 * preselected.
 */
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
        // Each source reads the other LiveData's current value, so canPay stays false until both
        // are set; a grant with a null or empty tradeId keeps it false even after methods load.
        canPay.addSource(grantState) {
            canPay.value = !it?.tradeId.isNullOrEmpty() && instalmentsState.value?.methods != null
        }
        canPay.addSource(instalmentsState) {
            canPay.value = !grantState.value?.tradeId.isNullOrEmpty() && it?.methods != null
        }

    }

    var lastCurrency: String? = null
    val cardToken = MutableLiveData<String>()
    var lastAmount: String? = null
    fun checkGrantExpiry() {
        grantState.value?.apply {
            // An expired grant reports Timeout instead of enabling confirm; if no grant is loaded,
            // neither field changes.
            if (expiryMillis < System.currentTimeMillis()) {
                paymentResult.value = PaymentResultCode.Timeout
            } else {
                confirmEnabled.value = true
            }
        }
    }

    /**
     * A random id made once per view model instance.
     */
    var requestId = UUID.randomUUID().toString()

    val confirmEnabled = MutableLiveData<Boolean>()
    val paymentDetails = MutableLiveData<PaymentResult>()
    /**
     * Precedence groups this as two alternatives: an unexpired credit card, or a stored value
     * whose amount covers spend; e.g. amount 500 with spend 600 is false.
     */
    fun Toggleable.isRetryable(spend: Int) = this is CreditCardTransaction && !isExpired
            || this is StoredValueTransaction && amount >= spend

    fun getCreditCardInstalments(
        amount: String,
        selectedCard: CreditCardTransaction,
        transactionMethods: List<Toggleable>,
        showInstalmentOption: Boolean
    ) {
        viewModelScope.launch {
            loading.value = true
            result {
                getPaymentMethodDetailCoroutine(
                    repo,
                    accessToken,
                    user.uuid,
                    selectedCard.uuid,
                    amount
                )
            }.handleResult(
                onFail = {
                    val errorid = it.body.errorCode
                    paymentResult.value =
                        (CardQueryError.values().firstOrNull { it.name.equals(errorid, true) }
                            ?: CardQueryError.SystemError).let {
                            // The error code is matched to enum names ignoring case, and unknown
                            // codes fall back to SystemError; only NotFound becomes
                            // MethodNotFound, and everything else becomes SystemFatalError.
                            when (it) {
                                CardQueryError.NotFound -> PaymentResultCode.MethodNotFound
                                else -> PaymentResultCode.SystemFatalError
                            }
                        }
                },

                onError = {
                    paymentResult.value = PaymentResultCode.SystemFatalError
                },
                onFinal = {
                    loading.value = false
                },
                onSuccess = {
                    val list = it.details.paymentInfos
                    instalmentsState.value = TransactionPaymentMethod(
                        showInstalmentOption,
                        transactionMethods.map { x -> if (x == selectedCard && x is CreditCardTransaction) x.copy(instalments = list,selectInstalment = list?.firstOrNull()) else x }
                    )

                }
            )
        }
    }

    /** Loads the pending payment of the payment URL's code, then the methods to pay it with. */
    fun initPayment(code: String) {
        viewModelScope.launch(block = ConfirmToPayInitCoroutine(this, code))
    }

    companion object {
        @JvmStatic
        fun launchRefresh(
            vm: ConfirmToPayViewModel,
            integer: Int?,
            i: Int
        ) {
            // Runs in the view model's own scope, so the reload is cancelled when the view model
            // is cleared.
            vm.viewModelScope.launch(block = TransactionMethodsCoroutine(vm, null))
        }
    }


}
