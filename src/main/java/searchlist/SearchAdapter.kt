/*
 * Turns SearchItem rows into views. getItemViewType returns each row's type constant,
 * onCreateViewHolder builds a view with a fixed id for that type and wraps it in the matching
 * holder, and onBindViewHolder hands the row and its position to that holder. Assigning items
 * replaces the whole list. The listener is passed to a holder only when the holder is created, so
 * a listener set later reaches only holders created afterwards.
 */
package searchlist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.startup.R
import com.torlanix.ui.StackLayout
import search.BaseViewHolder
import search.HeaderViewHolder
import search.HistoryViewHolder
import search.HotSuggestViewHolder
import search.ItemClickViewHolder
import search.MoreViewHolder
import search.SuggestViewHolder
import searchitem.SearchItem

/** The search page's rows, each of its type's holder; clicks go to [listener]. */
class SearchAdapter(var listener: OnItemClickListener? = null) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    interface OnItemClickListener {
        fun onItemClick(item: SearchItem<*>, position: Int)

        fun onHotSuggestClick(keyword: String)
    }

    /** The search page's listener, which names a popular keyword's click onHotKeywordClick. */
    interface Listener : OnItemClickListener {
        fun onHotKeywordClick(keyword: String)

        /**
         * A Listener implementation writes only onHotKeywordClick; popular-keyword clicks reach it
         * through this forward.
         */
        override fun onHotSuggestClick(keyword: String) = onHotKeywordClick(keyword)
    }

    var items: List<SearchItem<*>> = emptyList()
        set(value) {
            field = value
            // No diffing is done, so any change, even one appended row, rebinds every row.
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * The type constant, from HEADER 0 to CLEAR_HISTORY 5, is what onCreateViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        fun row(id: Int) = TextView(parent.context).apply {
            this.id = id
            // These padding values are raw pixels, not dp.
            setPadding(32, 24, 32, 24)
        }
        // CLEAR_HISTORY, and any type not listed, falls to the else branch: a clear-history text
        // row whose id is 0.
        return when (viewType) {
            SearchItem.HEADER -> HeaderViewHolder(row(R.id.search_header_title))
            SearchItem.HISTORY -> HistoryViewHolder(row(R.id.search_history_title), listener)
            SearchItem.HOT_SUGGEST -> HotSuggestViewHolder(StackLayout(parent.context).apply { id = R.id.search_hotsuggest_layout }, listener)
            SearchItem.MORE -> MoreViewHolder(row(R.id.search_more_title), listener)
            SearchItem.SUGGEST -> SuggestViewHolder(row(R.id.search_suggest_title), listener)
            else -> ItemClickViewHolder(row(0).apply { setText(R.string.search_clear_history) }, listener)
        }
    }

    /**
     * The cast relies on getItemViewType and onCreateViewHolder agreeing, so that each holder is
     * bound to the kind of row it was built for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        (holder as BaseViewHolder<SearchItem<*>>).bind(items[position], position)
    }
}
