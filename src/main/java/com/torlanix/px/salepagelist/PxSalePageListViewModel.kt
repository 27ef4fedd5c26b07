package com.torlanix.px.salepagelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.config.AppConfig
import app.webapi.WebApiClient
import kotlinx.coroutines.CoroutineScope
import pxcategory.CategorySalePage
import tracking.TrackingItem

/**
 * One tab of the PX sale-page list: the sale pages of category [listId] in the list's order, a page
 * ([PAGE_SIZE]) at a time. Its two events: [firstFlow] asks for the list again from its first page
 * (a failed load's retry), [secondFlow] for the next page (the list's "More").
 */
class PxSalePageListViewModel : ViewModel() {
    /** Where the list stands: the pages loaded, whether there are more, whether the last load failed. */
    class ListState {
        var loaded = 0
        var hasMore = true
        var failed = false

        fun reset() {
            loaded = 0
            hasMore = true
            failed = false
        }
    }

    val listState = ListState()
    var listName = ""
    var listId = ""
    var orderBy: String? = null
    val scope: CoroutineScope? get() = viewModelScope

    val salePages = MutableLiveData<List<CategorySalePage>>(emptyList())
    val firstFlow = lazy { MutableLiveData<Unit?>() }
    val secondFlow = lazy { MutableLiveData<Unit?>() }

    /** The first page ([isLoadMore] false, replacing the list) or the next one; reported as a view of [listItem]. */
    suspend fun loadSalePages(isLoadMore: Boolean, listItem: TrackingItem.ItemList) {
        if (isLoadMore && !listState.hasMore) return
        val start = if (isLoadMore) listState.loaded else 0
        val pages = runCatching {
            WebApiClient.webApiService.getCategorySalePages(listId.toInt(), AppConfig.shopId, orderBy, start, PAGE_SIZE).body()
        }.getOrNull()
        listState.failed = pages == null
        if (pages == null) {
            salePages.value = salePages.value
            return
        }
        val list = (if (isLoadMore) salePages.value.orEmpty() else emptyList()) + pages
        listState.loaded = list.size
        listState.hasMore = pages.size == PAGE_SIZE
        salePages.value = list
        Analytics.getInstance().sendEvent(null, "view_item_list", listItem.listName)
    }

    companion object {
        /** The sale pages a tab loads at a time. */
        const val PAGE_SIZE = 2
    }
}
