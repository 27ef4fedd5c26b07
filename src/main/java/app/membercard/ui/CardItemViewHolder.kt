package app.membercard.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base ViewHolder for member card items
 * Used to populate card content
 */
abstract class CardItemViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Bind card data
     */
    open fun bind2(item: MemberCardItem) {
        // Subclasses may override; the base does nothing
    }
}
