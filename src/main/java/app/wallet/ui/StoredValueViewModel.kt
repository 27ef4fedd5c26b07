package app.wallet.ui

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.CardBrand
import com.garravio.sdk.wallet.CreditCardPayTypeData
import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.DepositError
import com.garravio.sdk.wallet.DepositRecommendation
import com.garravio.sdk.wallet.ErrorCode
import com.garravio.sdk.wallet.FundingType
import com.garravio.sdk.wallet.MembershipCardType
import com.garravio.sdk.wallet.PageType
import com.garravio.sdk.wallet.PaymentChannel
import com.garravio.sdk.wallet.PaymentErrorCode
import com.garravio.sdk.wallet.PaymentMethodData
import com.garravio.sdk.wallet.PaymentStatus
import com.garravio.sdk.wallet.R
import com.garravio.sdk.wallet.StoredValuePayTypeData
import com.garravio.sdk.wallet.StoredValueResponse
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletExtraKey
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class StoredValueViewModel(
    val repository: WalletRepo,
    val accessToken: String,
    val user: User,
) : WalletViewModel4() {
    val paymentUrl = MutableLiveData<String?>()
    val isLoading = MutableLiveData<Boolean>()
    val navigationEvent = MutableLiveData<ThemeColors>()
    val pageState = MutableLiveData<StoredValueState>()
    /**
     * The result is false while no channel is set.
     */
    val isInstore: LiveData<Boolean> =
        pageState.map { it.type === PaymentChannel.Instore }
    private val showAddCardPrompt = MutableLiveData<Boolean>()
    val addCardPromptVisible: LiveData<Boolean> = showAddCardPrompt
    private val addCardRequest = MutableLiveData<Boolean>()
    val addCardRequestState: LiveData<Boolean> = addCardRequest
    val snackbarEvent: LiveData<SnackbarMessage> = MutableLiveData()
    val errorType = MutableLiveData<PaymentErrorCode?>()
    val errorTypeState: LiveData<PaymentErrorCode?> = errorType
    val resultEvent = MutableLiveData<PaymentState>()
    val resultEventState: LiveData<PaymentState> = resultEvent
    val paymentMethods = MutableLiveData<CardSwitchDialogData?>()
    val paymentMethodsState: LiveData<CardSwitchDialogData?> = paymentMethods

    /**
     * 會員卡類型
     */
    var selectedMembershipType = MembershipCardType.MembershipCard

    /**
     * 會員卡ID
     */
    var selectedMembershipId: String? = null

    /**
     * 綁定的原先卡片
     */
    var selectedCardId: String? = null
    var timer: CountDownTimer? = null
    private var lastTransactionId: String? = null
    var pollingJob: Job? = null
    private var isSubmitting = false
    var verificationCode: String? = null
    private var pendingCardIndex: Int? = null
    var sessionToken = UUID.randomUUID().toString()
    /**
     * Sent with every deposit. It is only replaced once a deposit gets a success or failure
     * response, so a call that ends without one is retried with the same token.
     */
    private var requestToken = UUID.randomUUID().toString()
    /**
     * Used whenever pageState has no value yet. All data fields are null, and the callbacks are
     * bound to this view model.
     */
    val defaultState: StoredValueState = StoredValueState(
        type = null,
        storedCards = null,
        selectedIndex = null,
        offlineState = StoredValueOfflineState(
            cardsState = StoredValueCardsState(
                onItemSelected = ::onStoredValueCardSelect,
            ),
            onRefresh = ::refreshPage,
        ),
        onlineState = StoredValueOnlineState(
            onAppendDigit = ::appendDigit,
            onBackDigit = ::backDigit,
            onOptionClick = ::onOptionClick,
            onAddCreditCard = ::addCreditCard,
            onSwitchStoredValueCard = ::switchStoredValueCard,
            onSwitchCreditCard = ::switchCreditCard,
            onConfirm = ::confirm,
        ),
        onTypeSwitch = ::onTypeSwitch,
    )

    private fun appendDigit(digit: Int) {
        val state = pageState.value ?: defaultState
        val onlineState = state.onlineState
        val amount = onlineState?.amount
        val isOverLimit = onlineState?.isOverLimit ?: false
        val inputLimit = onlineState?.inputLimit?.value
        var newAmount = digit
        if (amount != null) {
            // Stop appending once the amount is already beyond the input limit
            newAmount = if (inputLimit != null && amount > inputLimit || isOverLimit) {
                amount
            } else {
                // Shifts the typed digit in on the right, e.g. amount 12 and digit 3 give 123.
                digit + amount * 10
            }
        }
        pageState.value = state.copy(onlineState = onlineState?.copy(amount = newAmount))
        validateAmount()
    }

    private fun backDigit() {
        val state = pageState.value ?: defaultState
        val onlineState = state.onlineState
        // Drops the last digit, so 123 becomes 12. A single-digit amount becomes null rather than
        // 0, which makes confirm() refuse to submit. A null amount stays null.
        pageState.value = state.copy(onlineState = onlineState?.copy(amount = onlineState.amount?.takeIf { it.toString().length != 1 }?.div(10)))
        validateAmount()
    }

    private fun onOptionClick(selected: Int) {
        val state = pageState.value ?: defaultState
        val onlineState = state.onlineState
        pageState.value = state.copy(onlineState = onlineState?.copy(amount = selected))
        validateAmount()
    }

    private fun switchStoredValueCard() {
        val availableCards = pageState.value?.storedCards?.map {
            StoredValueCardOption(it.cardName, it.cardImage, it.cardNumber)
        }
        val currentCardIndex = pageState.value?.selectedIndex
        if (availableCards != null && currentCardIndex != null) {
            paymentMethods.value = CardSwitchDialogData(
                FundingType.StoredValue,
                currentCardIndex,
                availableCards,
            )
        }
    }

    private fun switchCreditCard() {
        val availableCards = pageState.value?.onlineState?.creditCards?.map {
            val icon = when (it.brand) {
                null -> R.drawable.icon_credit_card
                CardBrand.UnionPay -> R.drawable.icon_unionpay
                CardBrand.Visa -> R.drawable.icon_visa
                CardBrand.JCB -> R.drawable.icon_jcb
                CardBrand.MasterCard -> R.drawable.icon_master
            }
            CreditCardOption(icon, it.name, "${it.firstDigits} ${it.lastDigits}", !it.isDisabled)
        }
        val currentCardIndex = pageState.value?.onlineState?.selectedCardIndex
        if (availableCards != null && currentCardIndex != null) {
            paymentMethods.value = CardSwitchDialogData(
                FundingType.CreditCard,
                currentCardIndex,
                availableCards,
            )
        }
    }

    private fun onTypeSwitch(type: PaymentChannel) {
        val state = pageState.value ?: defaultState
        when (type) {
            // In store needs a verification code first. Without one, the prompt opens instead of a
            // payment code request.
            PaymentChannel.Instore -> if (verificationCode == null) {
                openAddCardPrompt()
            } else {
                applySelectedCard()
            }
            PaymentChannel.Online -> {
                val onlineState = state.onlineState
                // Credit cards are loaded only the first time the online tab is opened. Polling
                // stops because the in-store code is no longer shown.
                if (onlineState?.creditCards == null) {
                    getPaymentMethods(FundingType.CreditCard)
                }
                cancelPolling()
            }
            else -> Unit
        }
        pageState.value = state.copy(type = type)
    }

    private fun onStoredValueCardSelect(index: Int) {
        // Stored until a verification code exists. applySelectedCard uses it ahead of the current
        // selection.
        pendingCardIndex = index
        if (verificationCode == null) {
            openAddCardPrompt()
        } else {
            applySelectedCard()
        }
    }

    private fun addCreditCard() {
        addCardRequest.value = true
    }

    fun validateAmount() {
        val state = pageState.value ?: defaultState
        // Returns without touching isOverLimit when the card, limit or amount is missing, so the
        // previous flag stays.
        val selectedCard = state.selectedStoredCard ?: return
        val onlineState = state.onlineState
        val balanceLimit = onlineState?.balanceLimit ?: return
        val amount = onlineState.amount ?: return
        val balance = selectedCard.balance
        // Example: amount 500 plus balance 9,600 is 10,100. That exceeds a limit of 10,000, so the
        // amount is over limit. A sum equal to the limit is allowed.
        val sum = amount + balance
        pageState.value = state.copy(
            onlineState = onlineState.copy(
                isOverLimit = sum > balanceLimit.value,
            ),
        )
    }

    fun confirm() {
        val state = pageState.value ?: defaultState
        val storedCardId =
            state.selectedStoredCard?.id
        val onlineState = state.onlineState
        val creditCardIndex = onlineState?.selectedCardIndex
        val creditCardId =
            if (creditCardIndex != null) onlineState?.creditCards?.getOrNull(creditCardIndex)?.id else null
        val depositAmount = onlineState?.amount
        // Falls back to TWD when the online state has no currency.
        val currency = onlineState?.currency?.code ?: Currency.TWD.code
        val currentCode = verificationCode
        // The verification code is checked before the amount and cards. A missing code always
        // opens the prompt, even when the rest of the input would be rejected.
        if (currentCode == null) {
            openAddCardPrompt()
            return
        }
        // Missing cards or a non-positive amount return silently, with no loading state and no
        // error.
        if (storedCardId == null || creditCardId == null || depositAmount == null || depositAmount <= 0) {
            return
        }

        isLoading.value = true
        isSubmitting = true

        viewModelScope.launch {
            handleResult(
                result = repository.deposit(
                    accessToken,
                    requestToken,
                    user.uuid,
                    storedCardId,
                    creditCardId,
                    depositAmount,
                    currency,
                    currentCode,
                ),
                onFailure = {
                    handleDepositFailure(it.error.code)
                },
                onCancelled = {
                    isSubmitting = false
                },
                onCompleted = {
                    isLoading.value = false
                },
                onSuccess = {
                    handleSuccess(it)
                },
            )
        }
    }

    private fun handleDepositFailure(code: String?) {
        // Every deposit attempt after a response uses a fresh request token
        requestToken = UUID.randomUUID().toString()
        // A null or unrecognised code becomes SystemError, which ends in the SystemFatalError
        // branch below.
        val error = DepositError.values().firstOrNull { it.name.equals(code, ignoreCase = true) }
            ?: DepositError.SystemError
        if (error == DepositError.GrantIncorrect) {
            verificationCode = null
            openAddCardPrompt()
        } else {
            // Limit errors set no error type, so the page stays as it is and the amount can be
            // changed.
            errorType.value = when (error) {
                DepositError.DepositLessThanLowerLimit,
                DepositError.DepositMoreThanUpperLimit,
                DepositError.DepositMoreThanTotalLimit,
                DepositError.GrantIncorrect -> null
                DepositError.InternalError -> PaymentErrorCode.SystemTempError
                DepositError.AccountBalanceIsNull -> PaymentErrorCode.FeatureError
                else -> PaymentErrorCode.SystemFatalError
            }
            isSubmitting = false
        }
    }

    private fun handleSuccess(result: StoredValueResponse) {
        // A response was received, so the next deposit gets a new request token.
        requestToken = UUID.randomUUID().toString()
        // The status is matched to an enum name ignoring case. An unknown or null status falls
        // through to EmptyState.
        when (result.status.let { data ->
            PaymentStatus.values().firstOrNull { it.name.equals(data, ignoreCase = true) }
        }) {
            PaymentStatus.Pending -> {
                val transactionId = result.transactionId
                val paymentLink = result.paymentUrl
                if (transactionId == null || paymentLink == null) {
                    resultEvent.value = PaymentState.EmptyState
                } else {
                    // Kept with the emitted URL so the pending transaction can be looked up after
                    // the user leaves the payment page.
                    lastTransactionId = transactionId
                    paymentUrl.value = paymentLink
                }
            }
            PaymentStatus.Success -> {
                // Without a transaction id nothing is emitted and the page is left unchanged.
                result.transactionId?.let {
                    launchPayment(it, WalletExtraKey.WalletTransactionId)
                }
            }
            PaymentStatus.PaymentSuccessful -> {
                errorType.value = PaymentErrorCode.SystemFatalError
            }
            else -> {
                resultEvent.value = PaymentState.EmptyState
            }
        }
        isSubmitting = false
    }

    /**
     * key.name tells the repository which kind of id transactionId is.
     */
    fun launchPayment(transactionId: String, key: WalletExtraKey) {
        viewModelScope.launch {
            handleResult(
                result = repository.getTransaction(
                    accessToken,
                    user.uuid,
                    key.name,
                    transactionId,
                ),
                onFailure = {
                    errorType.value = PaymentErrorCode.SystemFatalError
                },
                onSuccess = {
                    resultEvent.value = it
                },
            )
        }
    }

    fun refreshPage() {
        val state = pageState.value ?: defaultState
        when (state.type) {
            // With no channel chosen yet, the whole page is reloaded from the recommendations.
            null -> getRecommendations(false)
            PaymentChannel.Instore -> applySelectedCard()
            PaymentChannel.Online -> {
                if (pageState.value?.onlineState?.creditCards == null) {
                    getPaymentMethods(FundingType.CreditCard)
                }
            }
            else -> Unit
        }
    }

    fun applySelectedCard() {
        val state = pageState.value ?: defaultState
        // A card index picked while no verification code existed takes priority once. It is
        // cleared here, so later refreshes use the index stored in the page state.
        val selectedIndex = pendingCardIndex ?: state.selectedIndex
        pendingCardIndex = null
        cancelPolling()
        cancelTimer()
        // The old payment code, barcode and countdown are cleared before the new request. This
        // keeps a code for the previous card off the screen while the new one loads.
        pageState.value = state.copy(
            selectedIndex = selectedIndex,
            offlineState = state.offlineState?.copy(
                paymentCode = null,
                barcode = null,
                countdown = null,
                isCountingDown = false,
            ),
        )
        validateAmount()
        val storedCardId =
            if (selectedIndex != null) state.storedCards?.get(selectedIndex)?.id else null
        val currentCode = verificationCode
        if (currentCode != null) {
            // Without a verification code nothing is fetched. If the cards are not loaded yet,
            // they are loaded first. handlePaymentMethods calls this method again when the page is
            // in store.
            when {
                storedCardId != null -> {
                    isLoading.value = true
                    viewModelScope.launch {
                        handleResult(
                            result = repository.getPaymentCode(
                                accessToken,
                                user.uuid,
                                storedCardId,
                                currentCode,
                            ),
                            onFailure = {
                                errorType.value = PaymentErrorCode.SystemFatalError
                            },
                            onCompleted = {
                                isLoading.value = false
                            },
                            onSuccess = {
                                val current = pageState.value ?: defaultState
                                pageState.value = current.copy(
                                    offlineState = current.offlineState?.copy(
                                        paymentCode = it.paymentCode,
                                    ),
                                )
                            },
                        )
                    }
                }
                state.storedCards == null -> getPaymentMethods(FundingType.StoredValue)
            }
        }
    }

    /**
     * The countdown fields are cleared even when no timer was started.
     */
    fun cancelTimer() {
        timer?.cancel()
        val state = pageState.value ?: defaultState
        pageState.value = state.copy(
            offlineState = state.offlineState?.copy(countdown = null, isCountingDown = false),
        )
    }

    fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    fun openAddCardPrompt() {
        showAddCardPrompt.value = true
    }

    fun getRecommendations(onlineFlow: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            val recommendationType = (if (onlineFlow) {
                PageType.OnlinePaymentPage
            } else {
                PageType.Default
            }).name
            handleResult(
                result = repository.getRecommendations(
                    accessToken,
                    user.uuid,
                    "deposit",
                    recommendationType,
                ),
                onFailure = {
                    errorType.value = when (ErrorCode.fromCode(it.error.code)) {
                        // Only an unsupported transaction type is shown as a temporary error.
                        // Every other failure is fatal.
                        ErrorCode.TransactionTypeUnsupported -> PaymentErrorCode.SystemTempError
                        else -> PaymentErrorCode.SystemFatalError
                    }
                },
                onError = {
                    errorType.value = PaymentErrorCode.SystemFatalError
                },
                onCompleted = {
                    isLoading.value = false
                },
                onSuccess = {
                    val state = pageState.value ?: defaultState
                    val type =
                        it.recommendation
                        .let { payload ->
                            PaymentChannel.values().firstOrNull { channel
                                ->
                                channel.name
                                    .equals(
                                        (payload as? DepositRecommendation)?.channel,
                                        ignoreCase = true,
                                    )
                            }
                        }
                    if (type != null) {
                        // The type is set before the lists load, so handlePaymentMethods sees the
                        // in-store type and applies the card.
                        pageState.value = state.copy(type = type)
                        if (type == PaymentChannel.Online) {
                            getPaymentMethods(FundingType.CreditCard)
                        }
                    }
                    getPaymentMethods(FundingType.StoredValue)
                },
            )
        }
    }

    private fun getPaymentMethods(type: FundingType) {
        isLoading.value = true
        viewModelScope.launch {
            handleResult(
                result = repository.getPaymentMethods(
                    accessToken,
                    user.uuid,
                    type.name,
                    "transaction",
                ),
                onFailure = {
                    errorType.value = PaymentErrorCode.SystemFatalError
                },
                onError = {
                    errorType.value = PaymentErrorCode.SystemFatalError
                },
                onCompleted = {
                    isLoading.value = false
                },
                onSuccess = {
                    handlePaymentMethods(
                        type = type,
                        result = it,
                    )
                },
            )
        }
    }

    private fun handlePaymentMethods(
        type: FundingType,
        result: PaymentMethodData,
    ) {
        val state = pageState.value ?: defaultState
        when (type) {
            FundingType.StoredValue -> {
                // Entries of other pay types are dropped. Missing stored-value data gives empty
                // strings and a balance of 0.
                val storedCards = result.paymentMethods.mapNotNull {
                    val fundingType = FundingType.fromValue(it.payType)
                    if (fundingType != FundingType.StoredValue) return@mapNotNull null
                    with(it.data as? StoredValuePayTypeData) {
                        StoredCardCode2(
                            id = it.id,
                            cardNumber = this?.cardNumber.orEmpty(),
                            cardName = this?.cardName.orEmpty(),
                            isDefault = it.isDefault,
                            currency = Currency.fromValue(this?.currency),
                            balance = this?.balance ?: 0,
                            cardImage = this?.cardImage.orEmpty(),
                            memberships = it.memberships.mapNotNull { category ->
                                if (category.id.isNullOrEmpty()) {
                                    null
                                } else StoredValueIdConnection(
                                    type = MembershipCardType.fromValue(category.type)
                                        ?: MembershipCardType.MembershipCard,
                                    id = category.id,
                                )
                            },
                        )
                    }
                }
                // The first card is the last fallback. An empty list gives no selection.
                var selectedIndex = if (storedCards.isEmpty()) null else 0
                var selectedMembershipIndex: Int? = null
                var selectedConnectCardIndex: Int? = null
                var defaultCardIndex: Int? = null

                // For each criterion only the first matching card counts.
                storedCards.forEachIndexed { index, storedCard ->
                    val category = storedCard.memberships.firstOrNull {
                        // Memberships with empty ids are dropped above, so a null
                        // selectedMembershipId never matches.
                        it.id == selectedMembershipId && it.type === selectedMembershipType
                    }
                    if (category != null && selectedMembershipIndex == null) {
                        selectedMembershipIndex = index
                    }
                    if (storedCard.id == selectedCardId && selectedConnectCardIndex == null) {
                        selectedConnectCardIndex = index
                    }
                    if (storedCard.isDefault && defaultCardIndex == null) {
                        defaultCardIndex = index
                    }
                }

                // Preference: membership match, then previously bound card, then default card, then first card
                selectedIndex =
                    selectedMembershipIndex
                        ?: selectedConnectCardIndex
                        ?: defaultCardIndex
                        ?: selectedIndex
                pageState.value = state.copy(
                    storedCards = storedCards,
                    selectedIndex = selectedIndex,
                )
                validateAmount()
            }
            FundingType.CreditCard -> {
                val cards = result.paymentMethods.mapNotNull { method ->
                    val type2 = FundingType.fromValue(method.payType)
                    if (type2 != FundingType.CreditCard) return@mapNotNull null
                    // Credit card entries without CreditCardPayTypeData are dropped.
                    val card = method.data as? CreditCardPayTypeData
                    card?.let {
                        CreditCardCode(
                            id = method.id,
                            brand = CardBrand.fromValue(
                                card.brand,
                            ),
                            name = card.cardName,
                            isDefault = method.isDefault,
                            firstDigits = card.firstDigits.padEnd(8, '*').chunked(4).joinToString(" "),
                            lastDigits = card.lastDigits.padStart(8, '*').chunked(4)
                                .joinToString(" "),
                            isDisabled = method.isDisabled,
                        )
                    }
                }
                pageState.value = state.copy(
                    onlineState = state.onlineState?.copy(
                        creditCards = cards,
                        selectedCardIndex = cards.indexOfMaxBy { it.isDefault },
                    ),
                )
            }
            else -> Unit
        }
        // After either list loads on the in-store page, the selection is applied again so the
        // payment code matches the chosen card.
        if (pageState.value?.type == PaymentChannel.Instore) {
            applySelectedCard()
        }
    }

    /**
     * Pairs the formatted text with the raw value, so the display and the amount used for limits
     * stay in step.
     */
    fun createAmount(
        value: Int,
        currency: Currency,
    ): StoredValueDisplay {
        return StoredValueDisplay(
            formatAmount(value, currency),
            value,
        )
    }

    /**
     * 清除狀態
     */
    fun resetState() {
        showAddCardPrompt.value = false
        addCardRequest.value = false
        errorType.value = null
        paymentUrl.value = null
        paymentMethods.value = null
    }
}
