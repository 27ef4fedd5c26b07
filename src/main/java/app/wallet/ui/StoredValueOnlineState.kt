/*
 * Holds the online stored-value deposit screen state: cards, selected index, amount, limits,
 * options and callbacks. The derived flags are computed once at construction, so a copy is needed
 * to refresh them.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency

data class StoredValueOnlineState(
    val cards: List<CreditCardCode>? = null,
    val currentCardIndex: Int? = null,
    val currency: Currency? = null,
    val depositAmount: Int? = null,
    val upperLimit: StoredValueDisplay? = null,
    val lowerLimit: StoredValueDisplay? = null,
    val totalLimit: StoredValueDisplay? = null,
    val isOverTotalLimit: Boolean = false,
    val options: List<StoredValueDisplay> = emptyList(),
    val appendDigit: (Int) -> Unit = IgnoreIntAction,
    val backDigit: () -> Unit = UnitLambda,
    val onOptionClick: (Int) -> Unit = UnitIntLambda.instance,
    val onAddCardClick: () -> Unit = EmptyUnitLambda.instance,
    val onStoredCardSwitchClick: () -> Unit = EmptyLambda,
    val onCreditCardSwitchClick: () -> Unit = EmptyAction,
    val onConfirmClick: () -> Unit = NoOpAction,
) {
    /**
     * Example: amount 500 with limits 100..300 is invalid; no amount is never flagged; with a
     * limit missing only isOverTotalLimit counts.
     */
    val isAmountInvalid = when {
        depositAmount == null -> false
        lowerLimit == null || upperLimit == null -> isOverTotalLimit
        else -> !(depositAmount <= upperLimit.amount && depositAmount >= lowerLimit.amount) || isOverTotalLimit
    }
    /**
     * Same range checks, but also needs an amount and at least one card: 200 within 100..300 with
     * no cards stays disabled.
     */
    val isConfirmEnabled = (when {
        depositAmount == null -> false
        lowerLimit == null || upperLimit == null -> !isOverTotalLimit
        else -> depositAmount <= upperLimit.amount && depositAmount >= lowerLimit.amount && !isOverTotalLimit
    }) && !cards.isNullOrEmpty()
    /**
     * Needs both limits; e.g. upper 300 below total 1000 gives true.
     */
    val hasRemainingLimit = upperLimit != null && totalLimit != null && upperLimit.amount < totalLimit.amount
}
