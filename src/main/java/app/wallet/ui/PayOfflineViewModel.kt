/*
 * Drives an offline payment screen: it loads the user's stored-value and credit-card payment
 * methods, keeps the chosen funding type and card in one PayOfflineState, and requests a pay code
 * for the chosen card against a pending transaction. User choices land in private pending fields.
 * applySelection merges them into the published state, clears them, and cancels any running timer
 * and job. It then starts a pay-code fetch, loads the missing card list, or marks the code empty.
 * Nothing is fetched while pendingTransactionId is null; until then each selection only raises the
 * retry prompt.
 */
package app.wallet.ui

import android.os.CountDownTimer
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardBrand
import com.garravio.sdk.wallet.ConfirmError
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletExtraKey
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PayOfflineViewModel(
    val repository: WalletRepo,
    val accessToken: String,
    val user: User,
) : WalletViewModel4() {

    val isLoading = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String>()
    val qrCodeBitmapData = MutableLiveData<ImageBitmap>()
    val qrCodeBitmap: LiveData<ImageBitmap> = qrCodeBitmapData
    /**
     * Cancelled each time publishPageState runs; nothing in this class restarts it.
     */
    var countDownTimer: CountDownTimer? = null
    var job: Job? = null
    /**
     * While null, card and type selections show the retry prompt, and applySelection returns
     * before any fetch.
     */
    var pendingTransactionId: String? = null
    /**
     * Pending user choices that applySelection prefers over pageState. It resets all three to null
     * before doing anything else, so each choice is used once.
     */
    private var selectedPayType: FundingType? = null
    private var selectedStoredValueIndex: Int? = null
    private var selectedCreditCardIndex: Int? = null
    val retryVisibleData = MutableLiveData<Boolean>()
    val retryVisible: LiveData<Boolean> = retryVisibleData
    private val addCardRequestedData = MutableLiveData<Boolean>()
    val addCardRequested: LiveData<Boolean> = addCardRequestedData
    val navigationEventData = MutableLiveData<PaymentResult>()
    val navigationEvent: LiveData<PaymentResult> = navigationEventData
    val errorTypeData = MutableLiveData<ConfirmError>()
    val errorType: LiveData<ConfirmError> = errorTypeData
    val selectedInstalment = MutableLiveData<String>()
    val selectedStoredCode = MutableLiveData<String>()
    var requestId = UUID.randomUUID().toString()
    /**
     * Fallback whenever pageStateData has no value. Its sub-states carry the callbacks as function
     * references, and because they are non-null, the ?.copy calls made on this default yield
     * states rather than null.
     */
    val defaultPageState = PayOfflineState(
        storedValue = PayOfflineStoredValueState(
            onSelect = ::onStoredValueCardSelect,
            onEntryClick = ::onStoredValueClick,
        ),
        creditCard = PayOfflineCreditCardState(
            onInstalmentClick = ::onInstalmentClick,
            onAddCardClick = ::addCreditCard,
            onSelect = ::onCreditCardSelect,
        ),
    )
    val pageStateData = MutableLiveData<PayOfflineState>()
    val pageState: LiveData<PayOfflineState> = pageStateData
    val payResultData = MutableLiveData<WalletThemeColor>()
    /**
     * Exposes the mutable payResultData itself, not a read-only view.
     */
    val themeColor get() = payResultData

    init {
        // Launched on viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { PayOfflineGetUserCoroutine(this@PayOfflineViewModel) }
    }

    fun publishPageState() {
        // The countdown is stopped before it is removed from state, so no later tick touches the
        // cleared state.
        countDownTimer?.cancel()
        val state = pageStateData.value ?: defaultPageState
        pageStateData.value = state.copy(
            countdown = null,
            canRegeneratePayCode = false
        )
    }

    fun showRetryPrompt() {
        retryVisibleData.value = true
    }

    fun selectPayType(type: FundingType) {
        selectedPayType = type

        // The type is stored before this check, so a later applySelection still uses it.
        if (pendingTransactionId == null) {
            showRetryPrompt()
            return
        }
        // With cards loaded, only the selection is applied. Otherwise the list is fetched, and
        // applySelection runs once it arrives.
        if (hasPaymentMethods(type)) {
            applySelection()
        } else {
            getPaymentMethods(type)
        }
    }

    private fun hasPaymentMethods(type: FundingType): Boolean {
        val cards = when (type) {
            FundingType.StoredValue -> pageState.value?.storedValue?.cards
            FundingType.CreditCard -> pageState.value?.creditCard?.cards
        }
        // A non-null list counts as loaded even when empty, so an empty list is not fetched again;
        // applySelection reports an empty credit-card list as EmptyCreditCard.
        return cards != null
    }

    fun getPaymentMethods(payType: FundingType) {
        isLoading.value = true
        viewModelScope.launch {
            val result = repository.callWithDefaults(
                accessToken,
                user.uuid,
                payType.name,
                "transaction"
            )
            // Both failure paths surface SystemFatalError. isLoading is cleared in onFinal and
            // also at the start of the success block.
            result.handleResult(
                onFail = {
                    errorTypeData.value = ConfirmError.SystemFatalError
                },
                onError = {
                    errorTypeData.value = ConfirmError.SystemFatalError
                },
                onFinal = { isLoading.value = false }
            ) { response ->
                isLoading.value = false
                // State is read after the call returns, so changes made while the request ran are
                // kept.
                val fragment = pageState.value ?: defaultPageState
                when (payType) {
                    FundingType.StoredValue -> {
                        // Entries of other types are dropped. A stored-value entry without
                        // StoredValuePayTypeData is still kept, with empty strings, a zero balance
                        // and a currency looked up from null.
                        val cards = response.data.mapNotNull { paymentMethodCard ->
                            if (FundingType.fromValue(paymentMethodCard.payType) == FundingType.StoredValue) {
                                val values = paymentMethodCard.payTypeData as? StoredValuePayTypeData
                                return@mapNotNull StoredCardCode(
                                    uuid = paymentMethodCard.uuid,
                                    cardNumber = values?.account ?: "",
                                    imageUrl = values?.imageUrl ?: "",
                                    isDefault = paymentMethodCard.isDefault,
                                    amount = values?.balance ?: 0,
                                    currency = Currency.fromCode(values?.currency)
                                )
                            }
                            return@mapNotNull null
                        }
                        val currentIndex = cards.indexOfMatch(ItemDataSelector)
                        val storedValue = fragment.storedValue?.copy(
                            cards = cards,
                            currentCardIndex = currentIndex
                        )
                        pageStateData.value = fragment.copy(
                            type = payType,
                            storedValue = storedValue
                        )
                    }

                    FundingType.CreditCard -> {
                        val cards = response.data.mapNotNull { paymentMethodCard ->
                            val data = paymentMethodCard.payTypeData as? CreditCardPayTypeData
                            // Unlike the stored-value branch, an entry whose data is not
                            // CreditCardPayTypeData is dropped entirely.
                            if (FundingType.fromValue(paymentMethodCard.payType) != FundingType.CreditCard || data == null) {
                                return@mapNotNull null
                            }
                            CreditCardCode2(
                                uuid = paymentMethodCard.uuid,
                                cardType = CardBrand.fromValue(data.cardBrand),
                                bank = data.issuer,
                                isDefault = paymentMethodCard.isDefault,
                                // Masked number in groups of four, e.g. "**** 1234"
                                secondHalf = data.lastFour.padStart(8, '*').chunked(4).joinToString(" "),
                                hasInstalmentEntry = data.canApplyForInstalmentPlan,
                                isExpired = paymentMethodCard.isExpired
                            )
                        }
                        val currentIndex = cards.indexOfMatch(CreditCardDataSelector)
                        val creditCard = fragment.creditCard?.copy(cards = cards, currentCardIndex = currentIndex)
                        pageStateData.value = fragment.copy(
                            type = payType,
                            creditCard = creditCard
                        )
                    }

                    else -> Unit
                }
                // Runs against the newly loaded list, so a choice made before loading, or the
                // matched default index, can now resolve to a card uuid.
                applySelection()
            }
        }
    }

    fun onStoredValueCardSelect(index: Int) {
        selectedStoredValueIndex = index
        // The index is kept even without a transaction, for the next applySelection.
        if (pendingTransactionId == null) {
            showRetryPrompt()
        } else {
            applySelection()
        }
    }

    private fun onStoredValueClick(card: StoredCardCode) {
        selectedStoredCode.value = card.uuid
    }

    fun onCreditCardSelect(index: Int) {
        selectedCreditCardIndex = index
        if (pendingTransactionId == null) {
            showRetryPrompt()

        } else {
            applySelection()
        }
    }

    private fun addCreditCard() {
        addCardRequestedData.value = true
    }

    private fun onInstalmentClick(cardUuid: String) {
        selectedInstalment.value = cardUuid
    }

    /**
     * Clears one-shot event values, because LiveData hands its latest value to each new observer
     * and would otherwise deliver them again.
     */
    fun resetState() {
        selectedInstalment.value = null
        navigationEventData.value = null
        errorTypeData.value = null
        addCardRequestedData.value = false
        selectedStoredCode.value = null
    }

    fun applySelection() {
        // Example: selectedPayType CreditCard, selectedCreditCardIndex null and
        // state.creditCard.currentCardIndex 2 give payType CreditCard with index 2.
        val state = pageState.value ?: defaultPageState
        val payType = selectedPayType ?: state.type
        val storedValueIndex = selectedStoredValueIndex
            ?: state.storedValue?.currentCardIndex
        val creditCardIndex = selectedCreditCardIndex
            ?: state.creditCard?.currentCardIndex

        // Cleared before the early returns below, so a used choice never carries into a later
        // call.
        selectedPayType = null
        selectedStoredValueIndex = null
        selectedCreditCardIndex = null

        cancelJob()
        // Cancels the countdown. The state it publishes is replaced at once by the copy below,
        // which is built from the snapshot taken above and clears the same fields plus payImage.
        publishPageState()
        pageStateData.value = state.copy(
            type = payType,
            payImage = null,
            countdown = null,
            canRegeneratePayCode = false,
            storedValue = state.storedValue?.copy(currentCardIndex = storedValueIndex),
            creditCard = state.creditCard?.copy(currentCardIndex = creditCardIndex)
        )

        // The index is used as a position in the loaded list. An expired credit card resolves to
        // no uuid, the same as no selection.
        val cardUuid = when (payType) {
            FundingType.StoredValue ->
                storedValueIndex?.let { state.storedValue?.cards?.get(it)?.uuid }
            FundingType.CreditCard ->
                creditCardIndex?.let { state.creditCard?.cards?.get(it) }
                    ?.takeUnless { it.isExpired }
                    ?.uuid
        }
        // Without a transaction, the reset state stays published and nothing is fetched.
        val transactionId = pendingTransactionId ?: return
        // A resolved card starts the pay-code fetch with loading shown, and the rest of the method
        // is skipped.
        if (cardUuid != null) {
            isLoading.value = true
            viewModelScope.launch { PayCodeFetchCoroutine(this@PayOfflineViewModel, cardUuid, transactionId) }
            return
        }
        // No usable card. If the list is loaded, an empty credit-card list raises EmptyCreditCard
        // and payCode becomes an empty string. If it is not loaded, it is fetched, and that call
        // runs applySelection again.
        if (hasPaymentMethods(payType)) {
            val currentPageState = pageState.value
            if (currentPageState?.creditCard?.cards?.isEmpty() == true && currentPageState.type == FundingType.CreditCard) {
                errorTypeData.value = ConfirmError.EmptyCreditCard
            }
            pageStateData.value = pageState.value?.copy(payCode = "")
        } else {
            getPaymentMethods(payType)
        }
    }

    /**
     * Fetches the transaction's QR code data for this user. Each outcome goes to a handler object
     * built around this view model, and onFinal turns loading off.
     */
    suspend fun requestQrCode(transactionId: String) {
        val result = repository.getTransaction(
            accessToken,
            user.uuid,
            WalletExtraKey.QRCode.name,
            transactionId
        )
        result.handleResult(
            onFail = SystemErrorHandler(this),
            onError = FatalErrorHandler2(this),
            onFinal = { isLoading.value = false },
            onSuccess = PayStatusHandler(this)
        )
    }

    /**
     * Nulling the field after cancelling makes a second call do nothing.
     */
    fun cancelJob() {
        job?.cancel()
        job = null
    }
}
