package searchpage

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.navigation.ProductBrandNavigator
import com.torlanix.search.SearchPageActivity
import com.torlanix.search.SearchPageFragment
import search.SearchViewModel

/**
 * The search page's field: a submitted keyword (SearchView passes on no empty one) goes into the
 * history and opens its result list with the page's shipping type; a changed text shows the
 * keywords that complete it.
 */
class SearchQueryListener(private val fragment: SearchPageFragment) : SearchView.OnQueryTextListener {
    override fun onQueryTextSubmit(query: String): Boolean {
        val context = fragment.context ?: return false
        SearchHistoryStore(context).setSearchHistory(query)
        ProductBrandNavigator.navigateToSearchResult(
            context,
            query,
            fragment.arguments?.getString(SearchPageActivity.SHIPPING_TYPE),
            null,
        )
        return true
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // The page made its view model in onAttach, so this finds that one.
        ViewModelProvider(fragment)[SearchViewModel::class.java].showSuggests(newText)
        return true
    }
}
