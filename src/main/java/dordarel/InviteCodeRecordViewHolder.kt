/*
 * One invite-code record page: an inner list with its own adapter, plus an empty layout that is
 * replaced by the list once items are first inserted.
 */
package dordarel

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.poller.findView as bindView
import app.startup.R.id as IdRes2
import dalravex.DalraVexAdapter

class InviteCodeRecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val emptyLayout: View by view.bindView(IdRes2.invite_code_record_empty_layout)

    val recyclerView: RecyclerView by view.bindView(IdRes2.invite_code_record_recycler_view)

    /**
     * Each page owns its own inner adapter, created with the holder.
     */
    val adapter = DalraVexAdapter()

    init {
        // Swaps the empty layout for the list once the first items arrive.
        val observer = object : RecyclerView.AdapterDataObserver() {
            // Set once and never reset, so the page never returns to the empty layout after items
            // appear, even if the list later empties.
            private var hasItems: Boolean = false

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (!hasItems && itemCount > 0) {
                    hasItems = true
                    recyclerView.visibility = View.VISIBLE
                    emptyLayout.visibility = View.GONE
                }
            }
        }
        adapter.registerAdapterDataObserver(observer)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(view.context)
    }
}
