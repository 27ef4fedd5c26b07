package app.brand

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.category.ui.LoadingStatus
import app.category.ui.ViewType
import app.config.AppConfig
import app.navigation.routes.navigationPageActivity
import app.routes.RouteFactory
import app.salepage.SalePage
import app.salepage.SalePageListData
import app.salepage.ServiceType
import app.webapi.CdnClientHolder
import app.webapi.WebApiClient
import brand.BrandSaleResult
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.toDeferred
import com.torlanix.category.CategoryOrderBy
import com.torlanix.graphql.api.productBrand.Android_getBrandSalePageListQuery
import com.torlanix.graphql.api.productBrand.Android_getBrandSalePageTagsQuery
import com.torlanix.graphql.api.type.ItemTagFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import productbrand.ProductBrandPromotion
import productbrand.ProductBrandStickyHeaderState
import share.ShareInfo

/** The brand's header: its name and its picture ("" for none). */
data class BrandHeader(val title: String, val imageUrl: String)

/** The brand content above the tab bar: the brand's name and how many sale pages it has. */
data class BrandSummary(val name: String, val totalCount: Int)

class SortSettings(val options: List<CategoryOrderBy>)

/**
 * The brand (sale-page category [brandId]) page: its sale pages a page at a time, under the chosen
 * tab (order type), order and tag filter, read from the shop's BFF.
 */
class ProductBrandViewModel(private val brandId: Int, brandName: String?, initialOrder: CategoryOrderBy? = null) : ViewModel() {
    val brandHeader: State<BrandHeader> = mutableStateOf(BrandHeader(brandName.orEmpty(), ""))
    val filterState = BrandFilterState(brandId, brandName)

    /** The pages of the last answer, shown while a refresh loads; dropped when they no longer fit the query. */
    var cachedSalePages: List<SalePage> = emptyList()

    /** The tabs: every sale page, then those of one order type. */
    val tabs: List<ServiceType?> = listOf(null, ServiceType.Normal, ServiceType.PreOrder)
    val selectedTabIndex: MutableState<Int> = mutableStateOf(0)
    val sortMode: MutableState<CategoryOrderBy> = mutableStateOf(initialOrder ?: CategoryOrderBy.Default)

    private val salePages = mutableStateOf<List<SalePage>>(emptyList())
    val salePageList: State<List<SalePage>> = salePages
    val totalCount: MutableState<Int> = mutableStateOf(0)
    val contentItems: MutableState<List<BrandSummary>> = mutableStateOf(emptyList())
    val viewType: MutableState<ViewType> = mutableStateOf(ViewType.Grid)
    val loadingStatus: MutableState<LoadingStatus> = mutableStateOf(LoadingStatus.Idle)

    /** Whether the page waits for its first sale pages. */
    val loadingState: State<Boolean> = derivedStateOf { loadingStatus.value == LoadingStatus.Loading && salePages.value.isEmpty() }

    /** Where the page leads next; the screen opens it once (ChangeDispatcher) and clears it. */
    val result = MutableLiveData<BrandSaleResult?>()

    /** The brand's share sheet, waiting to show over the page (app.overlay.OverlayHost). */
    val overlayState: MutableState<ShareInfo?> = mutableStateOf(null)

    /** The category the page lists: the brand's, or the one its category-tree sheet chose. */
    val stickyHeaderState = ProductBrandStickyHeaderState(brandId) {
        cachedSalePages = emptyList()
        refresh()
    }

    /** The brand's ads banner, when it runs one. */
    val adsItems: MutableState<List<ProductBrandPromotion>> = mutableStateOf(emptyList())

    private var brandFound = true
    private var loading: Job? = null

    fun sortSettings() = SortSettings(CategoryOrderBy.values().toList())

    /** The header's menu: the shop's category menu (the navigation page) opens. */
    fun selectCategory() {
        result.value = BrandSaleResult(RouteFactory.navigationPageActivity())
    }

    /** The header's share: the brand's name and the shop's web address of its sale pages. */
    fun shareBrand() {
        overlayState.value = ShareInfo.Builder().apply {
            title = brandHeader.value.title
            message = "https://${AppConfig.getHost()}/brand/$brandId"
        }.build()
    }

    /** True once the shop answered that there is no such brand. */
    fun isBrandInvalid(): Boolean = !brandFound

    /** The first load, the first page and the filter's tags; a re-created screen keeps what its view model holds. */
    fun initData() {
        if (loadingStatus.value != LoadingStatus.Idle) return
        refresh()
        loadFilterOptions()
        viewModelScope.launch {
            adsItems.value = runCatching { WebApiClient.webApiService.getProductBrandAds(brandId, AppConfig.getShopId()).body() }.getOrNull().orEmpty()
        }
    }

    fun refresh() {
        loading?.cancel()
        salePages.value = cachedSalePages
        load(0)
    }

    /** The next page, unless one is loading or all are loaded. */
    fun loadMore() {
        if (loading?.isActive == true || salePages.value.size >= totalCount.value) return
        load(salePages.value.size)
    }

    private fun load(startIndex: Int) {
        loadingStatus.value = LoadingStatus.Loading
        loading = viewModelScope.launch {
            val data = runCatching {
                CdnClientHolder.bffClient.query(
                    Android_getBrandSalePageListQuery(
                        shopId = AppConfig.getShopId(),
                        categoryId = stickyHeaderState.selectedCategoryId.value,
                        salePageListOrderBy = Input.optional(sortMode.value.name),
                        salePageListStartIndex = startIndex,
                        salePageListCount = PAGE_SIZE,
                        serviceType = Input.optional(tabs[selectedTabIndex.value]?.value),
                        tagFilters = Input.optional(tagFilters()),
                        minPrice = Input.optional(filterState.filterData.value.filter.minPrice?.toDouble()),
                        maxPrice = Input.optional(filterState.filterData.value.filter.maxPrice?.toDouble()),
                    )
                ).toDeferred().await().data
            }.getOrNull()
            ensureActive()
            val response = data?.shopCategory?.salePageList?.fragments?.salePageListResponse
            brandFound = data == null || data.shopCategory != null
            if (response != null) {
                filterState.setPriceRange(response.priceRange?.min, response.priceRange?.max)
                val list = SalePageListData(response)
                val pages = (if (startIndex == 0) emptyList() else salePages.value) + list.salePages
                salePages.value = pages
                cachedSalePages = pages
                totalCount.value = list.totalSize
                viewType.value = if (list.listMode.equals("List", ignoreCase = true)) ViewType.List else ViewType.Grid
                contentItems.value = listOf(BrandSummary(list.shopCategoryName ?: brandHeader.value.title, list.totalSize))
            } else if (startIndex == 0) {
                salePages.value = emptyList()
                totalCount.value = 0
            }
            loadingStatus.value = LoadingStatus.Finished
        }
    }

    /** The tag groups the brand's sale pages carry, to choose the filter from. */
    fun loadFilterOptions() {
        viewModelScope.launch {
            val tags = runCatching {
                CdnClientHolder.bffClient.query(
                    Android_getBrandSalePageTagsQuery(
                        shopId = AppConfig.getShopId(),
                        categoryId = brandId,
                        salePageListStartIndex = 0,
                        salePageListCount = PAGE_SIZE,
                        tagShowMore = Input.optional(true),
                    )
                ).toDeferred().await().data?.shopCategory?.salePageList?.tags?.fragments?.productTag
            }.getOrNull() ?: return@launch
            filterState.setGroups(tags.groups.orEmpty().filterNotNull().map { group ->
                val groupId = group.groupId.orEmpty()
                FilterGroup(groupId, group.groupDisplayName.orEmpty(),
                    group.keys.orEmpty().filterNotNull().map { FilterTag(groupId, it.keyId.orEmpty(), it.keyDisplayName.orEmpty()) })
            })
        }
    }

    /** The chosen tags by group, the brand's own tag left out (the brand is the category asked for). */
    private fun tagFilters(): List<ItemTagFilter>? =
        filterState.filterData.value.filter.selectedTags
            .filter { it.groupId != BrandFilterState.BRAND_GROUP_ID }
            .groupBy { it.groupId }
            .map { (groupId, tags) -> ItemTagFilter(Input.optional(groupId), Input.optional(tags.map { it.id })) }
            .ifEmpty { null }

    companion object {
        const val PAGE_SIZE = 20
    }
}
