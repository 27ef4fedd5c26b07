/*
 * Lists the member's cards as radio rows. Tapping one marks it selected and every other card
 * unselected, then redraws the list.
 */
package loyaltylist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import loyaltypoint.LoyaltyItem

/** The member's cards to switch to; a tap chooses one card and clears the others. */
class LoyaltyListAdapter(val loyaltyList: List<LoyaltyItem>) : RecyclerView.Adapter<LoyaltyListViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LoyaltyListViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.loyalty_list_item, parent, false),
    )

    override fun getItemCount() = loyaltyList.size

    override fun onBindViewHolder(holder: LoyaltyListViewHolder, position: Int) {
        // The callback compares items by equality, marks the tapped one selected and clears the
        // rest, then rebinds every row so each radio shows the new state.
        holder.onItemClick = { chosen ->
            loyaltyList.forEach { it.isSelected = it == chosen }
            notifyDataSetChanged()
        }
        holder.bind(loyaltyList[position])
    }
}
