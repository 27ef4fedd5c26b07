package paymentcard

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * The payment cards of a list, each card view marked selected or not. Whoever sets [items]
 * dispatches the change (ChangeObserver kind 10 dispatches a diff first).
 */
class PaymentCardDataAdapter : RecyclerView.Adapter<PaymentCardDataAdapter.CardViewHolder>() {
    var items: List<PaymentCardItem> = emptyList()

    class CardViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CardViewHolder(View(parent.context))

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.itemView.isSelected = items[position].isSelected
    }

    override fun getItemCount() = items.size
}
