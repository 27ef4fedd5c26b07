package app.wallet.ui

/**
 * Payment method info attached to a transaction.
 */
data class TransactionPaymentMethod(
    val hasValidCreditCard: Boolean,
    val methods: List<Toggleable>
)
