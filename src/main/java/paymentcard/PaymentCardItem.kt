package paymentcard

/** One payment card of a card list; the selected card is the one the list scrolls to. */
data class PaymentCardItem(val isSelected: Boolean)
