/*
 * Builds a brand's product page in Compose: a collapsing header above a lazy grid of content
 * items, ads, a tab bar, a filter and sort row, sale page cards, an empty view or end marker, and
 * a loading row. All data is read from ProductBrandViewModel. Filter, tab and sort callbacks write
 * into the view model's state and then call refresh. One FilterInfo, TabInfo and SortInfo set is
 * shared by the tab bar inside the grid and by its sticky copy above it. SalePageLoadMoreEffect
 * watches the grid and calls loadMore when the end of the list is near.
 */
package app.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.brand.ProductBrandViewModel
import brandinfo.FilterInfo
import brandinfo.SortInfo
import brandinfo.TabInfo
import com.torlanix.category.CategoryOrderBy as CategorySortMode
import common.R
import gridheader.StickyHeader
import gridheader.fullSpanItem
import app.salepage.SalePage
import viewcollection.ViewCollection

/**
 * Passed to ProductBrandHeader, and also the value filterMenuCollapsingFactor takes when the brand
 * header has an image.
 */
val FilterMenuWidth = 90.dp

/**
 * Converted to pixels for CollapsingProductBrandView, and used as the top padding that places the
 * sticky tab bar under the header.
 */
val headerHeight = 56.dp

/**
 * Wires the view model into the collapsing layout: the header, the sticky tab bar and the
 * load-more effect are passed as lambdas, and the last lambda fills the grid in order.
 */
@Composable
fun ProductBrandPageView(
  brandId: String,
  viewModel: ProductBrandViewModel,
  handleClickMenuItem: () -> Unit,
  shareProductBrand: () -> Unit,
  onSalePageListChange: () -> Unit,
) {

  // Without a header image the header has no expanded height.
  val filterMenuCollapsingFactor = remember {
    // Because this reads brandHeader.value inside derivedStateOf, the value updates when a header
    // arrives; remember keeps the same State across recompositions.
    derivedStateOf {
      if (viewModel.brandHeader.value.imageUrl.isEmpty()) 0.dp else FilterMenuWidth
    }
  }

  val filterInfo = FilterInfo(
    { viewModel.filterState.enabled.value },
    {
      // Selected filters, not counting the tags of the brand itself.
      val filterState = viewModel.filterState
      val selectedCount = filterState.filterData.value.filter.selectedCount()
      // Example: with 4 tags selected and 1 of them in the brand's group, the count is 3.
      selectedCount - filterState.filterData.value.filter.selectedTags
        .filter { it.groupId == filterState.brandTag.groupId }
        .size
    },
    { filter ->
      val filterState = viewModel.filterState
      val filterData = filterState.filterData
      val current = filterData.value
      var newFilter = filter
      // The brand's own tag always stays selected.
      if (!filter.selectedTags.contains(filterState.brandTag)) {
        // The tags are copied into a new list, so the filter passed in is not changed; the brand
        // tag goes at the end.
        val selectedTags = filter.selectedTags.toMutableList()
        selectedTags.add(filterState.brandTag)
        newFilter = filter.copy(selectedTags = selectedTags)
      }
      filterData.value = current.copy(filter = newFilter)
      // The cached pages are emptied before refresh, so refresh starts with no cached sale pages.
      viewModel.cachedSalePages = emptyList()
      viewModel.refresh()
    },
    {
      // Filter data without the group that holds the brand's own tag.
      val filterState = viewModel.filterState
      val filterData = filterState.filterData.value
      val filterGroups = filterState.filterData.value.filterGroups
      filterData.copy(
        filterGroups = filterGroups.copy(
          groups = filterState.filterData.value.filterGroups.groups
            .filter { it.id != filterState.brandTag.groupId },
        ),
      )
    },
    { viewModel.loadFilterOptions() },
  )

  val tabInfo = TabInfo(
    { index ->
      if (viewModel.selectedTabIndex.value != index) {
        viewModel.selectedTabIndex.value = index
        viewModel.refresh()
      }
    },
    viewModel.selectedTabIndex,
    viewModel.tabs,
  )

  val sortState = SortInfo(
    viewModel.sortMode,
    { sortMode ->
      val categorySortMode = sortMode as? CategorySortMode
      // A mode that is not a CategorySortMode is ignored, and so is the current mode, so refresh
      // runs only for a new order.
      if (categorySortMode != null && viewModel.sortMode.value != categorySortMode) {
        viewModel.sortMode.value = categorySortMode
        viewModel.refresh()
      }
    },
    { viewModel.sortSettings().options },
  )

  Box {
    // Keyed on the list value, so the callback runs when the composition first starts and again
    // each time a list that is not equal to the last one is published.
    LaunchedEffect(viewModel.salePageList.value) {
      onSalePageListChange.invoke()
    }

    val viewCollection = remember { ViewCollection() }
    // The collection is cleared whenever the total count changes, for example after a new filter
    // or tab gives a different total.
    LaunchedEffect(viewModel.totalCount.value) {
      viewCollection.clear()
    }

    CollapsingProductBrandView(
      Modifier
        .statusBarsPadding()
        .padding(bottom = dimensionResource(R.dimen.bottom_navigation_view_height))
        .fillMaxSize(),
      filterMenuCollapsingFactor,
      with(LocalDensity.current) { headerHeight.toPx() },
      { collapsingFactor ->
        ProductBrandHeader(
          viewModel.brandHeader,
          FilterMenuWidth,
          headerHeight,
          collapsingFactor,
          handleClickMenuItem,
          shareProductBrand,
        )
      },
      { collapsingFactor, gridState, scrollingVolume ->
        ProductBrandTabBarStickyHeader(
          brandId,
          scrollingVolume,
          { viewModel.refresh() },
          gridState,
          collapsingFactor,
          viewModel.salePageList,
          filterInfo,
          tabInfo,
          sortState,
        )
      },
      { state ->
        SalePageLoadMoreEffect(state) { viewModel.loadMore() }
      },
    ) { columnHeight ->
      val contentItems = viewModel.contentItems.value
      // Keying contentType on the item's class lets the grid reuse compositions only between items
      // of the same class.
      items(
        contentItems,
        span = { GridItemSpan(maxLineSpan) },
        contentType = { it::class },
      ) { item ->
        ProductBrandContent(item, brandId)
      }
      // The brand's ads banner, across the whole row.
      items(viewModel.adsItems.value, key = AdsKeyProvider, span = FullSpanResolver) { ads ->
        ProductBrandAdsBanner(brandId, ads)
      }

      fullSpanItem {
        tabBarContent(
          brandId = brandId,
          salePageList = viewModel.salePageList,
          filterInfo = filterInfo,
          tabInfo = tabInfo,
          sortState = sortState,
        )
      }
      // The category-tree, order and filter buttons, once the brand has cards to act on.
      item(span = { GridItemSpan(maxLineSpan) }) {
        FillWidthGridItem(brandId, filterInfo, sortState, viewModel.stickyHeaderState, 0, viewModel)(this, currentComposer, 0)
      }

      val salePageList = viewModel.salePageList
      val viewType = viewModel.viewType
      val loadingStatus = viewModel.loadingStatus
      val isBrandInvalid = { viewModel.isBrandInvalid() }
      // With no sale pages, the empty view shows only after loading has finished; while a load is
      // still running, nothing takes its place.
      if (salePageList.value.isNotEmpty()) {
        val salePages = salePageList.value
        itemsIndexed(
          salePages,
          key = { index, salePage -> "$index-${salePage.hashCode()}" },
          span = { _, _ -> GridItemSpan(if (viewType.value == ViewType.List) maxLineSpan else 1) },
        ) { _, salePage ->
          SalePageItemView(salePage, viewType.value, viewCollection)
        }
      } else if (loadingStatus.value == LoadingStatus.Finished) {
        fullSpanItem {
          ProductBrandEmptyView(isBrandInvalid, columnHeight)
        }
      }

      // Every sale page is loaded.
      if (viewModel.salePageList.value.isNotEmpty() &&
        viewModel.salePageList.value.size == viewModel.totalCount.value
      ) {
        // Example: with a total count of 40, the marker appears once 40 pages are loaded and not
        // at 39.
        item(span = { GridItemSpan(maxLineSpan) }) {
          SalePageListEnd()
        }
      }
      // A further page loading.
      item(span = { GridItemSpan(maxLineSpan) }) {
        FillWidthStatusItem({ loadingStatus.value == LoadingStatus.Loading }, viewModel.totalCount)(this, currentComposer, 0)
      }
    }
  }
}

/**
 * Wraps the same tabBarContent in a StickyHeader, placed below the status bar and the header
 * height.
 */
@Composable
fun ProductBrandTabBarStickyHeader(
  brandId: String,
  scrollingVolume: State<Float>,
  onRefresh: () -> Unit,
  gridState: LazyGridState,
  collapsingFactor: State<Float>,
  salePageList: State<List<SalePage>>,
  filterInfo: FilterInfo,
  tabInfo: TabInfo,
  sortState: SortInfo,
) {
  // The key includes collapsingFactor.value, so the derived state is rebuilt each time that value
  // changes; it is true only at full collapse (1 or more) and with at least one sale page.
  val tabBarHeader = remember(collapsingFactor.value, salePageList) {
    derivedStateOf { collapsingFactor.value >= 1f && salePageList.value.isNotEmpty() }
  }

  Box(
    modifier = Modifier
      .statusBarsPadding()
      .padding(top = headerHeight),
  ) {
    val tabBarHeight = with(LocalDensity.current) {
      dimensionResource(R.dimen.salepage_list_tabbar_height).toPx()
    }
    // The lambda is remembered per height, so StickyHeader gets the same instance until the tab
    // bar height changes.
    val tabBarHeightRemember = remember(tabBarHeight) { { tabBarHeight } }

    StickyHeader(
      scrollingVolume = scrollingVolume,
      stickyHeaderHeight = tabBarHeightRemember,
      onRefresh = onRefresh,
      scrollState = gridState,
      tabBarScrollingState = tabBarHeader,
    ) {
      tabBarContent(
        brandId = brandId,
        salePageList = salePageList,
        filterInfo = filterInfo,
        tabInfo = tabInfo,
        sortState = sortState,
      )
    }
  }
}

/**
 * Asks for the next page of sale pages once the grid has scrolled past its first item and is near
 * its end.
 */
@Composable
fun SalePageLoadMoreEffect(
  gridState: LazyGridState,
  loadMore: () -> Unit,
) {
  // Rebuilt whenever the first visible index changes; it is true for any index above 0.
  val showBackToTopButton by remember(gridState.firstVisibleItemIndex) {
    derivedStateOf {
      gridState.firstVisibleItemIndex > 0
    }
  }

  // Created once, so the NearEndCheck built from this grid state is kept for the life of the
  // composition.
  val isNearEnd by remember { derivedStateOf(NearEndCheck(gridState)) }

  // The effect is keyed on the booleans, not on every scroll step: loadMore is called once the
  // index is above 0 and the list nears its end, and again each time a new page has moved the end
  // away and scrolling brings it near.
  LaunchedEffect(showBackToTopButton, isNearEnd) {
    if (showBackToTopButton && isNearEnd) {
      loadMore()
    }
  }
}
