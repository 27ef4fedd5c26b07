/*
 * Reports whether a lazy grid is close to its end, judged against how many items currently fit on
 * screen.
 */
package app.category.ui

import androidx.compose.foundation.lazy.grid.LazyGridState

class NearEndCheck(val gridState: LazyGridState) : () -> Boolean {

    override fun invoke(): Boolean {
        val layoutInfo = gridState.layoutInfo

        val visibleItemCount = layoutInfo.visibleItemsInfo.size
        val loadMoreThreshold = visibleItemCount * 1.5
        val firstVisibleItemIndex = gridState.firstVisibleItemIndex

        val totalItemsCount = layoutInfo.totalItemsCount

        // With 10 visible items the threshold is 15, so first index 86 of 100 gives 101 >= 100 and
        // returns true; an empty grid gives 0 >= 0, also true.
        return firstVisibleItemIndex + loadMoreThreshold >= totalItemsCount
    }
}
