package paymentcard

import listdiff.ListDiffCallback

/** Compares the card list before and after an update, card by card. */
class PaymentCardDiffCallback(
    oldItems: List<PaymentCardItem>,
    newItems: List<PaymentCardItem>
) : ListDiffCallback(oldItems, newItems)
