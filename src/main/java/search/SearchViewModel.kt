package search

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The search page: its rows ([items], published on [itemsLiveData]: the keywords searched before,
 * then the popular ones) and its loading state. The history is kept in [prefs], a keyword a line.
 */
class SearchViewModel(private val prefs: SharedPreferences) : ViewModel() {
    val uiState = MutableLiveData<SearchUiState>()
    val items = ArrayList<Any>()
    val itemsLiveData = MutableLiveData<List<Any>>()

    fun getHistoryItems(): List<String> =
        prefs.getString(KEY_HISTORY, null)?.split('\n')?.filter { it.isNotEmpty() } ?: emptyList()

    companion object {
        const val KEY_HISTORY = "search_history"
    }
}
