/*
 * Feeds a LiveData's paged list into one page of InviteCodeRecordAdapter: index 0 sets primaryList
 * and rebinds page 0, and any other index sets secondaryList and rebinds page 1.
 */
package dordarel

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import dalravex.DalraVexItem

class PagedListObserver(
    private val adapter: InviteCodeRecordAdapter,
    private val index: Int
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                adapter.primaryList = t as PagedList<DalraVexItem>?
                adapter.notifyItemChanged(0)
            }
            else -> {
                adapter.secondaryList = t as PagedList<DalraVexItem>?
                adapter.notifyItemChanged(1)
            }
        }
    }
}
