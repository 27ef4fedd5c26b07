package fragment.listener

import sort.SortMode

/** Told which sort order the person picked. */
interface SortModeListener {
    fun onSortModeClick(sortMode: SortMode)
}
