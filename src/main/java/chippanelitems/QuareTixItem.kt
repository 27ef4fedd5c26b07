package chippanelitems

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** One sub-category chip of the panel; a tap on its row runs [onClick]. */
class QuareTixItem(val name: String, val onClick: () -> Unit) {
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var item: QuareTixItem? = null

        fun onItemClick() {
            item?.onClick?.invoke()
        }
    }
}
