package expandablesection

import android.transition.Transition
import android.transition.TransitionListenerAdapter

/** Once the expand transition ends, brings the opened section fully into view. */
class ExpandTransitionListener(private val holder: ExpandableSectionViewHolder) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        holder.itemView.requestRectangleOnScreen(
            android.graphics.Rect(0, 0, holder.itemView.width, holder.itemView.height)
        )
    }
}
