package searchpage

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.search.R
import com.torlanix.search.SearchPageFragment
import search.SearchUiState
import searchitem.SearchItem
import searchlist.SearchAdapter

/** What the search page shows of its view model: kind 0 the loading state (the progress bar), kind 1 the rows. */
class SearchStateObserver(private val fragment: SearchPageFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val view = fragment.view ?: return
        when (kind) {
            0 -> view.findViewById<ProgressBar>(R.id.search_progressbar).visibility =
                if ((value as? SearchUiState.LoadingState)?.isLoading == true) View.VISIBLE else View.GONE
            else -> {
                @Suppress("UNCHECKED_CAST")
                (view.findViewById<RecyclerView>(R.id.search_recyclerview).adapter as SearchAdapter).items =
                    (value as List<SearchItem<*>>).toList()
                // Rows have come: from now on the page reloads them when it shows again.
                fragment.loadState = fragment.readyState
            }
        }
    }
}
