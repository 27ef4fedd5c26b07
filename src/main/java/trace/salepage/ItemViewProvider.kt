package trace.salepage

import android.view.View

/**
 * This interface is implemented on ViewHolder Class to provide item view
 */
interface ItemViewProvider {
    /**
     * The swipe callback draws, moves and clears only this view, not the whole holder view.
     */
    fun getItemView(): View
}
