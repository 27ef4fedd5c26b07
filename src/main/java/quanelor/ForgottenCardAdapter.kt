package quanelor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.startup.R

/** The member's forgotten cards, each with a check box; a tap toggles the card's selection. */
class ForgottenCardAdapter : RecyclerView.Adapter<ForgottenCardViewHolder>() {
    var items: List<ForgottenCardItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ForgottenCardViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.forgotten_card_item, parent, false),
    )

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ForgottenCardViewHolder, position: Int) {
        holder.onItemClick = CardSelectToggleLambda(this)
        holder.bind(items[position])
    }
}
