package mutuallyexclusive

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A promotion row that can't be combined with the others; a tap explains why. */
class MutuallyExclusiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context = itemView.context
}
