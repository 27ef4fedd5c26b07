/*
 * Sets each grid cell's horizontal offsets from its column and gives every cell a bottom gap of
 * spacing, using edgeSpacing on the outer side of the first and last columns.
 */
package selectarea.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) // item position
        // This assumes each item takes one span and rows fill left to right; for example,
        // spanCount 3 and position 7 give column 1, which is a middle cell.
        val column = position % spanCount // item column

        // With spanCount 1 every item takes this branch, so its right side gets spacing / 2 rather
        // than edgeSpacing.
        if (column == 0) {
            // first column: edge spacing on the left
            outRect.left = edgeSpacing
            outRect.right = spacing / 2
        } else if (column == spanCount - 1) {
            // last column: edge spacing on the right
            outRect.left = spacing / 2
            outRect.right = edgeSpacing
        } else {
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }

        outRect.bottom = spacing
    }
}
