/*
 * Tells a GridLayoutManager how many of its spans each position takes, based on the view type
 * reported by the assigned adapter.
 */
package app.cms

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CmsSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    var adapter: RecyclerView.Adapter<*>? = null
    override fun getSpanSize(position: Int): Int {
        if (this.adapter != null) {
            val type = this.adapter!!.getItemViewType(position)
            // view types 6 and 13 take half a row
            return if (type != 6
                && type != 13) {
                DefaultSpanCount
            } else {
                HalfSpanCount
            }
        }
        // Until an adapter is assigned, every position takes a single span.
        return 1
    }

    companion object {
        const val DefaultSpanCount = 6
        const val HalfSpanCount = 3
    }
}
