/*
 * Binds one forgotten card to its check box and routes taps through a ClickHandler that gets this
 * holder and the card.
 */
package quanelor

import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import ui.listener.ClickHandler

/** One forgotten card: its title, checked while selected for binding. */
class ForgottenCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * The adapter sets this before each bind.
     */
    var onItemClick: ((ForgottenCardItem) -> Unit)? = null
    private val check: CheckBox = itemView.findViewById(R.id.forgotten_card_check)

    fun bind(item: ForgottenCardItem) {
        check.text = item.title
        check.isChecked = item.selected
        check.setOnClickListener(ClickHandler(this, item))
    }
}
