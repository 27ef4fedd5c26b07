/*
 * ItemTouchHelper callback that allows swiping rows toward the start edge and no dragging. Instead
 * of the holder's itemView, every drawing and reset step uses the view returned by
 * ItemViewProvider. Every holder passed in must therefore implement ItemViewProvider, or the casts
 * throw. A finished swipe is forwarded to the adapter's listener, which decides what happens to
 * the row.
 */
package trace.salepage

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

open class FavoriteSwipeCallback(var adapter: FavoriteAdapter) : ItemTouchHelper.Callback() {
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        getDefaultUIUtil().clearView((viewHolder as ItemViewProvider).getItemView())
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // No drag flags and a single swipe flag: START is left in left-to-right layouts and right
        // in right-to-left ones.
        return makeMovementFlags(0, ItemTouchHelper.START)
    }

    override fun onChildDraw(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getDefaultUIUtil().onDraw(
            canvas,
            recyclerView,
            (viewHolder as ItemViewProvider).getItemView(),
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false is consistent with the absence of drag flags, so moves never happen.
        return false
    }

    override fun onChildDrawOver(
        canvas: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        getDefaultUIUtil().onDrawOver(
            canvas,
            recyclerView,
            (viewHolder as ItemViewProvider).getItemView(),
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // A null holder arrives when the selection ends, so there is nothing to mark.
        if (viewHolder != null) {
            getDefaultUIUtil().onSelected((viewHolder as ItemViewProvider).getItemView())
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Only forwards the swipe; removing the row and updating the list are left to the
        // listener.
        adapter.mListener.onItemSwiped(viewHolder, direction)
    }
}
