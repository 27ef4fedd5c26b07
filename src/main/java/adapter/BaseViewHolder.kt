package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A row of a sale page's list that shows one [T]. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(element: T, position: Int)
}
