package expandablesection

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A section row whose [content] opens and closes under its header; [arrow] points down when open.
 * Whether it is open lives in [state], which the adapter keeps per section.
 */
class ExpandableSectionViewHolder(
    itemView: View,
    private val arrow: View,
    val content: View
) : RecyclerView.ViewHolder(itemView) {
    class State(var isExpanded: Boolean = false)

    var state: State? = null

    fun bind(state: State) {
        this.state = state
        content.visibility = if (state.isExpanded) View.VISIBLE else View.GONE
        arrow.rotation = if (state.isExpanded) 180f else 0f
    }

    fun collapse() {
        state?.isExpanded = false
        rotateArrow(0f)
        content.visibility = View.GONE
    }

    fun rotateArrow(degrees: Float) {
        arrow.animate().rotation(degrees).setDuration(100L).start()
    }

    /** The view group whose transitions the expand animation runs in. */
    fun transitionRoot(): ViewGroup = itemView as ViewGroup
}
