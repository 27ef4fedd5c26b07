/*
 * Binds one card to a radio button labelled with its name and number and checked from the item's
 * selected flag; taps go to a click handler that gets this holder and the item.
 */
package loyaltylist

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import loyaltypoint.LoyaltyItem
import ui.listener.ClickHandler

/** One card to switch to: its name and number, checked while chosen. */
class LoyaltyListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var onItemClick: ((LoyaltyItem) -> Unit)? = null
    private val radio: RadioButton = itemView.findViewById(R.id.loyalty_list_radio)

    fun bind(item: LoyaltyItem) {
        radio.text = "${item.card.name.orEmpty()} ${item.card.number.orEmpty()}"
        radio.isChecked = item.isSelected
        radio.setOnClickListener(ClickHandler(this, item))
    }
}
