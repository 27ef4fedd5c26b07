/*
 * Runs a stored-value top-up screen with an in-store pay-code mode and an online deposit mode,
 * keeping the page in one StoredValueState in pageState that every handler copies and republishes.
 * The callbacks wired into defaultState send keypad, option, card-switch and confirm actions back
 * here, and every amount change ends in validateAmount, which flags when balance plus deposit
 * passes the total limit. Loading runs from getRecommendations, which picks the channel, to
 * getPaymentMethods, whose result handlePaymentMethods turns into stored or credit card lists, and
 * then to applySelectedCard when the page is in store. While verificationCode is null, picking a
 * card, switching to in store and confirm open the add-card prompt instead of acting. confirm
 * sends the deposit with a requestToken that is replaced after each handled success or failure,
 * and the reply either publishes a payment URL, starts a transaction lookup or sets an error code.
 */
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

/**
 * The repository, accessToken and user.uuid are passed to every repository call made here.
 */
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
     * Compares enum identity, so a null or online type maps to false.
     */
    val isInstore: LiveData<Boolean> =
        pageState.map { it.type === PaymentChannel.Instore }
    /**
     * Private mutable holders exposed as read-only LiveData; resetState sets both flags back to
     * false.
     */
    private val showAddCardPrompt = MutableLiveData<Boolean>()
    val addCardPromptVisible: LiveData<Boolean> = showAddCardPrompt
    private val addCardRequest = MutableLiveData<Boolean>()
    val addCardRequestState: LiveData<Boolean> = addCardRequest
    val snackbarEvent: LiveData<SnackbarMessage> = MutableLiveData()
    /**
     * A null value means no error to show; failure handlers set it and resetState clears it.
     */
    val errorType = MutableLiveData<PaymentErrorCode?>()
    val errorTypeState: LiveData<PaymentErrorCode?> = errorType
    val resultEvent = MutableLiveData<PaymentState>()
    val resultEventState: LiveData<PaymentState> = resultEvent
    /**
     * Filled by switchStoredValueCard or switchCreditCard to open the card picker, and cleared by
     * resetState.
     */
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
    /**
     * cancelTimer cancels it and also clears the countdown shown on the page.
     */
    var timer: CountDownTimer? = null
    /**
     * Holds the transaction id of a Pending deposit, set together with paymentUrl.
     */
    var lastTransactionId: String? = null
    /**
     * cancelPolling cancels and nulls it; that happens on a switch to online and at the start of
     * every applySelectedCard.
     */
    var pollingJob: Job? = null
    /**
     * Set true when confirm sends a deposit and false after most handled replies.
     */
    private var isSubmitting = false
    /**
     * Gate for in-store and deposit actions: while null they open the add-card prompt; a
     * GrantIncorrect failure clears it again.
     */
    var verificationCode: String? = null
    /**
     * Index the user picked before a pay code could be made; applySelectedCard uses it once and
     * falls back to currentCardIndex.
     */
    private var pendingCardIndex: Int? = null
    var sessionToken = UUID.randomUUID().toString()
    /**
     * Sent with each deposit; handleDepositFailure and handleSuccess replace it.
     */
    private var requestToken = UUID.randomUUID().toString()
    /**
     * Fallback for every handler while pageState is empty: no channel, no cards and no selection,
     * with all screen callbacks pointing at this ViewModel.
     */
    val defaultState: StoredValueState = StoredValueState(
        type = null,
        cards = null,
        currentCardIndex = null,
        offlineState = StoredValueOfflineState(
            cardsState = StoredValueCardsState(
                onSelect = ::onStoredValueCardSelect,
            ),
            onRefresh = ::refreshPage,
        ),
        onlineState = StoredValueOnlineState(
            appendDigit = ::appendDigit,
            backDigit = ::backDigit,
            onOptionClick = ::onOptionClick,
            onAddCardClick = ::addCreditCard,
            onStoredCardSwitchClick = ::switchStoredValueCard,
            onCreditCardSwitchClick = ::switchCreditCard,
            onConfirmClick = ::confirm,
        ),
        onTypeSwitch = ::onTypeSwitch,
    )

    /**
     * Builds the amount like a keypad: with 12 entered, digit 5 gives 125, and the first digit
     * becomes the amount on its own. The limit test uses the amount before the digit, so with an
     * upper limit of 1000 and 100 entered a digit still gives 1005, and only the next one is
     * ignored.
     */
    private fun appendDigit(digit: Int) {
        val state = pageState.value ?: defaultState
        val onlineState = state.onlineState
        val amount = onlineState?.depositAmount
        val isOverLimit = onlineState?.isOverTotalLimit ?: false
        val inputLimit = onlineState?.upperLimit?.amount
        var newAmount = digit
        if (amount != null) {
            // Stop appending once the amount is already beyond the input limit
            newAmount = if (inputLimit != null && amount > inputLimit || isOverLimit) {
                amount
            } else {
                digit + amount * 10
            }
        }
        pageState.value = state.copy(onlineState = onlineState?.copy(depositAmount = newAmount))
        validateAmount()
    }

    private fun backDigit() {
        val state = pageState.value ?: defaultState
        val onlineState = state.onlineState
        // Drops the last digit, so 125 becomes 12, while a one-digit amount becomes null rather
        // than 0.
        pageState.value = state.copy(onlineState = onlineState?.copy(depositAmount = onlineState.depositAmount?.takeIf { it.toString().length != 1 }?.div(10)))
        validateAmount()
    }

    /** [selected] is the option's position in the shown options (PaymentScreens' pills), not an amount. */
    private fun onOptionClick(selected: Int) {
        val state = pageState.value ?: defaultState
        val onlineState = state.onlineState
        // selected must be a valid index into options, because a plain list index is used.
        pageState.value = state.copy(onlineState = onlineState?.copy(depositAmount = onlineState.options[selected].amount))
        validateAmount()
    }

    /**
     * Publishes the picker only when both the card list and a current index exist; otherwise the
     * click does nothing.
     */
    private fun switchStoredValueCard() {
        val availableCards = pageState.value?.cards?.map {
            StoredValueSwitchData(it.imageUrl, it.title, it.cardNumber)
        }
        val currentCardIndex = pageState.value?.currentCardIndex
        if (availableCards != null && currentCardIndex != null) {
            paymentMethods.value = CardSwitchDialogData(
                FundingType.StoredValue,
                currentCardIndex,
                availableCards,
            )
        }
    }

    private fun switchCreditCard() {
        val availableCards = pageState.value?.onlineState?.cards?.map {
            val icon = when (it.cardType) {
                null -> R.drawable.icon_credit_card
                CardBrand.UnionPay -> R.drawable.icon_unionpay
                CardBrand.Visa -> R.drawable.icon_visa
                CardBrand.JCB -> R.drawable.icon_jcb
                CardBrand.MasterCard -> R.drawable.icon_master
            }
            // The last argument is true only for cards that are not expired.
            CreditCardSwitchData(icon, it.bank, "${it.firstHalf} ${it.secondHalf}", !it.isExpired)
        }
        val currentCardIndex = pageState.value?.onlineState?.currentCardIndex
        if (availableCards != null && currentCardIndex != null) {
            paymentMethods.value = CardSwitchDialogData(
                FundingType.CreditCard,
                currentCardIndex,
                availableCards,
            )
        }
    }

    /**
     * In store without a code opens the prompt, otherwise it requests a new pay code; online loads
     * credit cards if none are loaded and stops any pay-code polling. The channel is stored in
     * every case.
     */
    private fun onTypeSwitch(type: PaymentChannel) {
        val state = pageState.value ?: defaultState
        when (type) {
            PaymentChannel.Instore -> if (verificationCode == null) {
                openAddCardPrompt()
            } else {
                applySelectedCard()
            }
            PaymentChannel.Online -> {
                val onlineState = state.onlineState
                if (onlineState?.cards == null) {
                    getPaymentMethods(FundingType.CreditCard)
                }
                cancelPolling()
            }
            else -> Unit
        }
        // pageState is read again because applySelectedCard may have replaced it synchronously,
        // and copying the earlier state would undo that change.
        pageState.value = (pageState.value ?: defaultState).copy(type = type)
    }

    private fun onStoredValueCardSelect(index: Int) {
        // Stored first so that applySelectedCard, now or on a later call, selects this card.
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

    /**
     * Returns without a change when there is no current card, no total limit or no amount, so the
     * earlier flag stays. Example: balance 800 plus deposit 300 is 1100, which is over a total
     * limit of 1000, so the flag is set.
     */
    fun validateAmount() {
        val state = pageState.value ?: defaultState
        val selectedCard = state.currentCard ?: return
        val onlineState = state.onlineState
        val balanceLimit = onlineState?.totalLimit ?: return
        val amount = onlineState.depositAmount ?: return
        val balance = selectedCard.amount
        val sum = amount + balance
        pageState.value = state.copy(
            onlineState = onlineState.copy(
                isOverTotalLimit = sum > balanceLimit.amount,
            ),
        )
    }

    /**
     * Reads the stored card, credit card, amount and currency from the page. A missing code opens
     * the prompt; a missing id or an amount of zero or less ends the call with no message.
     */
    fun confirm() {
        val state = pageState.value ?: defaultState
        val storedCardId =
            state.currentCard?.uuid
        val onlineState = state.onlineState
        val creditCardIndex = onlineState?.currentCardIndex
        val creditCardId =
            if (creditCardIndex != null) onlineState?.cards?.getOrNull(creditCardIndex)?.uuid else null
        val depositAmount = onlineState?.depositAmount
        // Falls back to the TWD code when the page has no currency.
        val currency = onlineState?.currency?.code ?: Currency.TWD.code
        val currentCode = verificationCode
        if (currentCode == null) {
            openAddCardPrompt()
            return
        }
        if (storedCardId == null || creditCardId == null || depositAmount == null || depositAmount <= 0) {
            return
        }

        isLoading.value = true
        isSubmitting = true

        // The failure handler gets the errorCode from the reply body, and onFinal clears the
        // loading flag.
        viewModelScope.launch {
            repository.deposit(
                    accessToken,
                    requestToken,
                    user.uuid,
                    storedCardId,
                    creditCardId,
                    depositAmount,
                    currency,
                    currentCode,
                ).handleResult(
                onFail = {
                    handleDepositFailure(it.body.errorCode)
                },
                onSharedFail = {
                    isSubmitting = false
                },
                onFinal = {
                    isLoading.value = false
                },
                onSuccess = {
                    handleSuccess(it)
                },
            )
        }
    }

    /**
     * Matches the code to a DepositError name, ignoring case; a null or unknown code becomes
     * SystemError and so SystemFatalError. For example "internalerror" gives SystemTempError,
     * while the three limit errors set no error. GrantIncorrect instead drops the code and reopens
     * the prompt, leaving isSubmitting as it was.
     */
    private fun handleDepositFailure(code: String?) {
        // Every deposit attempt after a response uses a fresh request token
        requestToken = UUID.randomUUID().toString()
        val error = DepositError.values().firstOrNull { it.name.equals(code, ignoreCase = true) }
            ?: DepositError.SystemError
        if (error == DepositError.GrantIncorrect) {
            verificationCode = null
            openAddCardPrompt()
        } else {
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

    /**
     * Matches status to a PaymentStatus name, ignoring case. Pending with both id and URL keeps
     * the id and publishes the URL, and if either is missing the result is EmptyState; Success
     * starts a transaction lookup only when an id is present; PaymentSuccessful sets
     * SystemFatalError; any other or null status gives EmptyState.
     */
    private fun handleSuccess(result: StoredValueResponse) {
        requestToken = UUID.randomUUID().toString()
        when (result.status.let { data ->
            PaymentStatus.values().firstOrNull { it.name.equals(data, ignoreCase = true) }
        }) {
            PaymentStatus.Pending -> {
                val transactionId = result.walletTransactionId
                val paymentLink = result.paymentUrl
                if (transactionId == null || paymentLink == null) {
                    resultEvent.value = PaymentState.EmptyState
                } else {
                    lastTransactionId = transactionId
                    paymentUrl.value = paymentLink
                }
            }
            PaymentStatus.Success -> {
                result.walletTransactionId?.let {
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
     * Runs in viewModelScope, so the lookup is cancelled when the ViewModel is cleared.
     */
    fun launchPayment(transactionId: String, key: WalletExtraKey) {
        viewModelScope.launch {
            GetTransactionCoroutine(this@StoredValueViewModel, key, transactionId).run()
        }
    }

    /**
     * With no channel yet it reloads from recommendations; in store it makes a new pay code;
     * online it refetches credit cards only if none are loaded.
     */
    fun refreshPage() {
        val state = pageState.value ?: defaultState
        when (state.type) {
            null -> getRecommendations(false)
            PaymentChannel.Instore -> applySelectedCard()
            PaymentChannel.Online -> {
                if (pageState.value?.onlineState?.cards == null) {
                    getPaymentMethods(FundingType.CreditCard)
                }
            }
            else -> Unit
        }
    }

    /**
     * Uses the pending index if any, else the current one, and stops polling and the timer. It
     * clears the old pay code, image and countdown before asking for a new one.
     */
    fun applySelectedCard() {
        val state = pageState.value ?: defaultState
        val selectedIndex = pendingCardIndex ?: state.currentCardIndex
        pendingCardIndex = null
        cancelPolling()
        cancelTimer()
        pageState.value = state.copy(
            currentCardIndex = selectedIndex,
            offlineState = state.offlineState?.copy(
                payCode = null,
                payImage = null,
                countdown = null,
                canRegeneratePayCode = false,
            ),
        )
        validateAmount()
        val storedCardId =
            if (selectedIndex != null) state.cards?.get(selectedIndex)?.uuid else null
        val currentCode = verificationCode
        // Without a code the page is left cleared and nothing is requested.
        if (currentCode != null) {
            when {
                storedCardId != null -> {
                    isLoading.value = true
                    viewModelScope.launch {
                        // The pay code, its QR image, the expiry countdown and the polling for
                        // the store's charge.
                        PayCodeCoroutine(this@StoredValueViewModel, storedCardId, currentCode).execute()
                    }
                }
                // If no stored cards are loaded they are fetched, and handlePaymentMethods calls
                // this method again while the page is in store.
                state.cards == null -> getPaymentMethods(FundingType.StoredValue)
            }
        }
    }

    /**
     * Besides stopping the timer, it hides the countdown and turns off pay-code regeneration.
     */
    fun cancelTimer() {
        timer?.cancel()
        val state = pageState.value ?: defaultState
        pageState.value = state.copy(
            offlineState = state.offlineState?.copy(countdown = null, canRegeneratePayCode = false),
        )
    }

    fun cancelPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    fun openAddCardPrompt() {
        showAddCardPrompt.value = true
    }

    /**
     * onlineFlow only chooses which page type name is sent with the "deposit" request.
     */
    fun getRecommendations(onlineFlow: Boolean) {
        isLoading.value = true
        viewModelScope.launch {
            val recommendationType = (if (onlineFlow) {
                PageType.OnlinePaymentPage
            } else {
                PageType.Default
            }).name
            repository.getRecommendations(
                    accessToken,
                    user.uuid,
                    "deposit",
                    recommendationType,
                ).handleResult(
                onFail = {
                    errorType.value = when (ErrorCode.fromCode(it.body.errorCode)) {
                        // An unsupported transaction type counts as a temporary error; every other
                        // failure counts as fatal.
                        ErrorCode.TransactionTypeUnsupported -> PaymentErrorCode.SystemTempError
                        else -> PaymentErrorCode.SystemFatalError
                    }
                },
                onError = {
                    errorType.value = PaymentErrorCode.SystemFatalError
                },
                onFinal = {
                    isLoading.value = false
                },
                onSuccess = {
                    val state = pageState.value ?: defaultState
                    val type =
                        it.data
                        .let { payload ->
                            PaymentChannel.values().firstOrNull { channel
                                ->
                                channel.name
                                    .equals(
                                        (payload as? DepositRecommendation)?.depositChannel,
                                        ignoreCase = true,
                                    )
                            }
                        }
                    if (type != null) {
                        // An unknown or missing channel leaves the page type unchanged; stored
                        // cards are fetched in all cases, and credit cards too when online.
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

    /**
     * Each call sets the loading flag and clears it in its own onFinal, and the funding type goes
     * by its enum name.
     */
    fun getPaymentMethods(type: FundingType) {
        isLoading.value = true
        viewModelScope.launch {
            repository.callWithDefaults(
                    accessToken,
                    user.uuid,
                    type.name,
                    "transaction",
                ).handleResult(
                onFail = {
                    errorType.value = PaymentErrorCode.SystemFatalError
                },
                onError = {
                    errorType.value = PaymentErrorCode.SystemFatalError
                },
                onFinal = {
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
                // Keeps only StoredValue entries; when payTypeData is missing, the text fields are
                // empty and the balance is 0.
                val storedCards = result.data.mapNotNull {
                    val fundingType = FundingType.fromValue(it.payType)
                    if (fundingType != FundingType.StoredValue) return@mapNotNull null
                    with(it.payTypeData as? StoredValuePayTypeData) {
                        StoredCardCode2(
                            uuid = it.uuid,
                            cardNumber = this?.account.orEmpty(),
                            title = this?.title.orEmpty(),
                            isDefault = it.isDefault,
                            currency = Currency.fromValue(this?.currency),
                            amount = this?.balance ?: 0,
                            imageUrl = this?.imageUrl.orEmpty(),
                            connections = it.connections.mapNotNull { category ->
                                if (category.value.isNullOrEmpty()) {
                                    null
                                } else StoredValueIdConnection(
                                    idType = MembershipCardType.fromValue(category.type)
                                        ?: MembershipCardType.MembershipCard,
                                    id = category.value,
                                )
                            },
                        )
                    }
                }
                // The first card is the last fallback, or null when the list is empty.
                var selectedIndex = if (storedCards.isEmpty()) null else 0
                var selectedMembershipIndex: Int? = null
                var selectedConnectCardIndex: Int? = null
                var defaultCardIndex: Int? = null

                // Each preference keeps only its first matching index. Example: A is default and B
                // is the bound card, so B at index 1 wins.
                storedCards.forEachIndexed { index, storedCard ->
                    val category = storedCard.connections.firstOrNull {
                        it.id == selectedMembershipId && it.idType === selectedMembershipType
                    }
                    if (category != null && selectedMembershipIndex == null) {
                        selectedMembershipIndex = index
                    }
                    if (storedCard.uuid == selectedCardId && selectedConnectCardIndex == null) {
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
                    cards = storedCards,
                    currentCardIndex = selectedIndex,
                )
                // The current card, and so the balance, may have changed, so the limit flag is
                // recomputed.
                validateAmount()
            }
            FundingType.CreditCard -> {
                val cards = result.data.mapNotNull { method ->
                    val type2 = FundingType.fromValue(method.payType)
                    if (type2 != FundingType.CreditCard) return@mapNotNull null
                    val card = method.payTypeData as? CreditCardPayTypeData
                    card?.let {
                        CreditCardCode(
                            uuid = method.uuid,
                            cardType = CardBrand.fromValue(
                                card.cardBrand,
                            ),
                            bank = card.issuer,
                            isDefault = method.isDefault,
                            firstHalf = card.firstSix.padEnd(8, '*').chunked(4).joinToString(" "),
                            secondHalf = card.lastFour.padStart(8, '*').chunked(4)
                                .joinToString(" "),
                            isExpired = method.isExpired,
                        )
                    }
                }
                // If the page has no onlineState, copy on null gives null and the list is not
                // stored.
                pageState.value = state.copy(
                    onlineState = state.onlineState?.copy(
                        cards = cards,
                        currentCardIndex = cards.indexOfMatch { it.isDefault },
                    ),
                )
            }
            else -> Unit
        }
        // Runs after either card type loads, so in store a pay code is requested for the current
        // selection.
        if (pageState.value?.type == PaymentChannel.Instore) {
            applySelectedCard()
        }
    }

    /**
     * Pairs the formatted text with the raw value it came from.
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
        // Only one-shot outputs are cleared; pageState, isLoading and resultEvent stay as they
        // are.
        showAddCardPrompt.value = false
        addCardRequest.value = false
        errorType.value = null
        paymentUrl.value = null
        paymentMethods.value = null
    }
}
