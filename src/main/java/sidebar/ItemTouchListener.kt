package sidebar

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Selects the touched row: when the touch ends on it, [position] becomes the adapter's selected
 * row and the rows that were and are now selected are bound again. The touch is not consumed, so
 * the row's click listener still runs.
 */
class ItemTouchListener(
    private val adapter: SideBarAdapter,
    private val position: Int,
    private val holder: RecyclerView.ViewHolder
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_UP && SideBarAdapter.selectedPosition != position) {
            val previous = SideBarAdapter.selectedPosition
            SideBarAdapter.selectedPosition = position
            if (previous >= 0) adapter.notifyItemChanged(previous)
            adapter.notifyItemChanged(holder.layoutPosition)
        }
        return false
    }
}
