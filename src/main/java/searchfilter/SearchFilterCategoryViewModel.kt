package searchfilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.poller.Pair
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The search filter's category choice; a null [UiState.selectedIndex] means none (the first row). */
class SearchFilterCategoryViewModel : ViewModel() {
    data class UiState(val selectedIndex: Int? = null)

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    fun select(index: Int) {
        _uiState.value = UiState(index)
    }

    /** The filter sheet's rows and whether they are loading; [updateFilters] shows them. */
    class FilterState(var isLoading: Boolean = false, var items: List<Any> = emptyList())

    val filterState = FilterState()
    val filters = MutableLiveData<FilterState>()
    val selectedCategory = MutableLiveData<String?>()
    var sortType: String? = null
    val pageInfo = MutableLiveData<SearchFilterResult.PageInfo>()
    /** 1 when the result is empty. */
    val emptyState = MutableLiveData<Int>()
    /** A result page: its rows, page info, whether it adds to the rows shown, the next page's token. */
    val resultLiveData = MutableLiveData<Pair<List<Any>, SearchFilterResult.PageInfo, Boolean, String?>>()

    fun updateFilters() {
        filters.value = filterState
    }

    fun isRequesting() = filterState.isLoading
}
