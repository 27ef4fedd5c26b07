package searchpage

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import search.SearchViewModel

/** Makes the search page's view model on the shop's keywords and the stored history. */
class SearchViewModelFactory(
    private val application: Application,
    private val suggestRepository: SearchSuggestRepository,
    private val historyStore: SearchHistoryStore,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SearchViewModel(application, suggestRepository, historyStore) as T
}
