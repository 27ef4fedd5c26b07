/*
 * Forwards vertical scroll direction to the owner's optional direction listener. On every scroll
 * callback it also pushes the grid's first and last visible positions to each of the owner's
 * observers.
 */
package app.cms

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CmsScrollListener(
    private val owner: CmsViewImpl,
    private val recyclerView: RecyclerView
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // 1 when scrolling down, 2 when scrolling up
        if (dy > 0) {
            owner.scrollDirectionListener?.onPageChanged(1)
        } else if (dy < 0) {
            owner.scrollDirectionListener?.onPageChanged(2)
        }
        // The cast has no check, so the RecyclerView must use a GridLayoutManager.
        val gridLayoutManager = this.recyclerView.layoutManager as GridLayoutManager
        val first = gridLayoutManager.findFirstVisibleItemPosition()
        val last = (this.recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        for (observer in owner.observers) {
            observer.onRangeChanged(first, last)
        }
    }
}
