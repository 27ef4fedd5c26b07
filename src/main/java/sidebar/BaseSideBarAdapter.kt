package sidebar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The side bar's list adapter: every row holder binds by position and shows whether it is selected. */
abstract class BaseSideBarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        abstract fun bind(position: Int)

        abstract fun setSelectedState(selected: Boolean)
    }
}
