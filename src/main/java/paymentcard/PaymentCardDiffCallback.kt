package paymentcard

import androidx.recyclerview.widget.DiffUtil

/** Compares the card list before and after an update, card by card. */
class PaymentCardDiffCallback(
    private val oldItems: List<PaymentCardItem>,
    private val newItems: List<PaymentCardItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldItems.size

    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
        oldItems[oldItemPosition] == newItems[newItemPosition]
}
