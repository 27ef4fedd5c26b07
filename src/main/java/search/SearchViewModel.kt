package search

import analytics.Analytics
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import coupon.list.ConsumerDispatcher
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import rxsupport.createDefaultObserver
import searchitem.SearchClickItem
import searchitem.SearchHistoryItem
import searchitem.SearchItem
import searchitem.SearchMoreItem
import searchitem.SearchSuggestItem
import searchpage.SearchHistoryStore
import searchpage.SearchSuggestRepository

/**
 * The search page: its rows ([items], published on [itemsLiveData]) and its loading state. Before a
 * text is typed the rows are the keywords searched before (the first three, then the row that shows
 * the rest and the clear-history row) and the shop's popular keywords (ConsumerDispatcher builds
 * them); while a text is typed, the keywords that complete it.
 */
class SearchViewModel(
    application: Application,
    val suggestRepository: SearchSuggestRepository,
    val historyStore: SearchHistoryStore,
) : AndroidViewModel(application) {
    val uiState = MutableLiveData<SearchUiState>(SearchUiState.LoadingState(true))
    val items = ArrayList<SearchItem<*>>()
    val itemsLiveData = MutableLiveData<List<SearchItem<*>>>()

    /** The page reads the state and the rows under these names. */
    val stateLiveData: LiveData<SearchUiState> get() = uiState
    val resultLiveData: LiveData<List<SearchItem<*>>> get() = itemsLiveData

    val compositeDisposable = CompositeDisposable()

    /** The keyword request in flight; a newer one replaces it. */
    private val keywordDisposable = SerialDisposable().also { compositeDisposable.add(it) }

    /** Whether every history row shows. */
    var isExpanded = false

    /** The history's rows as they show before the popular keywords. */
    fun getHistoryItems(): List<SearchItem<*>> {
        val history = historyStore.getSearchHistory()
        if (history.isEmpty()) return emptyList()
        val rows = ArrayList<SearchItem<*>>(history.take(COLLAPSED_ROWS).map(::SearchHistoryItem))
        rows.add(SearchMoreItem(isExpanded))
        if (isExpanded) rows.addAll(hiddenHistoryRows())
        return rows
    }

    /** The history rows that show only when the history is expanded, and the clear-history row. */
    fun hiddenHistoryRows(): List<SearchItem<*>> =
        historyStore.getSearchHistory().drop(COLLAPSED_ROWS).map(::SearchHistoryItem) + SearchClickItem(SearchItem.CLEAR_HISTORY)

    /** Takes the history's rows out of the page. */
    fun clearHistoryRows() {
        items.removeAll { it is SearchHistoryItem || it is SearchMoreItem || it.type == SearchItem.CLEAR_HISTORY }
        itemsLiveData.value = items
    }

    /** Reloads the history and the popular keywords, whose texts go into [keywords]. */
    fun loadSuggests(keywords: MutableList<String>) {
        compositeDisposable.add(
            suggestRepository.fetchSuggests()
                .doOnNext { hot -> keywords.clear(); keywords.addAll(hot.map { it.keyword }) }
                .doOnNext(ConsumerDispatcher(this))
                .subscribeWith(createDefaultObserver())
        )
    }

    /** The keywords that complete [text]; an empty text brings the history and popular keywords back. */
    fun showSuggests(text: String) {
        if (text.isBlank()) {
            keywordDisposable.set(null)
            loadSuggests(ArrayList())
            return
        }
        keywordDisposable.set(
            suggestRepository.fetchKeywordSuggests(text)
                .doOnNext { suggests ->
                    items.clear()
                    items.addAll(suggests.map(::SearchSuggestItem))
                    itemsLiveData.value = items
                }
                .subscribeWith(createDefaultObserver())
        )
    }

    fun trackEvent(category: String, action: String, label: String) {
        Analytics.getInstance().trackEvent(category, action, label)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    companion object {
        /** History rows shown while the history is collapsed. */
        const val COLLAPSED_ROWS = 3
    }
}
