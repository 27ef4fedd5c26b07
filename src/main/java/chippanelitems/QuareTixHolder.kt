package chippanelitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The "more" row of the chip panel; a tap asks [listener] for the rest of the sub-categories. */
class QuareTixHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun interface Listener {
        fun onMoreClick()
    }

    var listener: Listener? = null
}
