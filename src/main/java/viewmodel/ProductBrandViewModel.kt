package viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.category.ui.UiState
import app.config.AppConfig
import categoryfilter.SearchFilterCategoryItem
import com.torlanix.category.CategoryOrderBy
import kotlinx.coroutines.launch
import searchfilter.SearchFilterCategoryData
import searchpage.SearchSalePage
import searchpage.SearchSuggestRepository

/**
 * The keyword search's result list: the sale pages whose title holds the keyword, a page of
 * [PAGE_COUNT] at a time, in the chosen order and category, read from the shop's search.
 * [keyword] is the text in the page's field; [searchedKeyword] the one the list shows.
 */
class ProductBrandViewModel(initialKeyword: String, private val shippingType: String?) : ViewModel() {
    val keyword: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue(initialKeyword))
    var searchedKeyword: String = initialKeyword
        private set

    private val loadedCards = mutableStateOf<List<SearchSalePage>>(emptyList())
    val cards: State<List<SearchSalePage>> = loadedCards

    /** How many sale pages the list has in all; fewer [cards] than that means more pages to load. */
    val pageSize: MutableState<Int> = mutableStateOf(0)

    /** Idle while a page loads (and before the first), Loaded once it came, Error when it failed. */
    val loadingState: MutableState<UiState> = mutableStateOf(UiState.Idle)

    val orderBy: MutableState<CategoryOrderBy> = mutableStateOf(CategoryOrderBy.Default)

    /** The category the list is narrowed to (null: all of them). */
    val category: MutableState<SearchFilterCategoryItem?> = mutableStateOf(null)

    /** The category filter's rows: the keyword's categories and its count in all. */
    val categoryData = MutableLiveData<SearchFilterCategoryData>()

    /** The first page, or the next one; the categories are those of the whole (unfiltered) result. */
    suspend fun loadCards(isRefresh: Boolean) {
        loadingState.value = UiState.Idle
        val startIndex = if (isRefresh) 0 else loadedCards.value.size
        runCatching {
            SearchSuggestRepository.service.searchSalePages(
                AppConfig.getShopId(), searchedKeyword, shippingType, category.value?.id,
                orderBy.value.name, startIndex, PAGE_COUNT,
            )
        }.onSuccess { result ->
            loadedCards.value = (if (isRefresh) emptyList() else loadedCards.value) + result.salePages.orEmpty()
            pageSize.value = result.totalCount
            if (category.value == null) categoryData.value = SearchFilterCategoryData(result.totalCount, result.categories.orEmpty())
            loadingState.value = UiState.Loaded
        }.onFailure {
            loadingState.value = UiState.Error(it.message.orEmpty())
        }
    }

    /** The list of the keyword in the field, from its first page, in all categories. */
    fun search() {
        searchedKeyword = keyword.value.text
        category.value = null
        refresh()
    }

    fun selectOrder(order: CategoryOrderBy) {
        orderBy.value = order
        refresh()
    }

    fun selectCategory(item: SearchFilterCategoryItem?) {
        category.value = item
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { loadCards(isRefresh = true) }
    }

    class Factory(private val keyword: String, private val shippingType: String?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ProductBrandViewModel(keyword, shippingType) as T
    }

    companion object {
        /** Sale pages a page of the list. */
        const val PAGE_COUNT = 2
    }
}
