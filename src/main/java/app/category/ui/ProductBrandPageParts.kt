/*
 * Draws the brand page's parts in Compose: a header whose picture fades as the page collapses, a
 * summary line, the tab row, each sale page's card, and the empty and end-of-list texts. The
 * header and tabs read State values, so they redraw when those values change. A tab tap only calls
 * tabInfo.onTabSelected; tabInfo owns the selected index. Each sale page card reports its first
 * showing through viewCollection and opens its sale page on a tap.
 */
package app.category.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import analytics.Analytics
import app.brand.BrandHeader
import app.brand.BrandSummary
import app.navigator.createNavigator
import app.routes.RouteFactory
import app.salepage.SalePage
import app.startup.R
import brandinfo.FilterInfo
import brandinfo.SortInfo
import brandinfo.TabInfo
import coil.compose.AsyncImage
import viewcollection.ViewCollection

/**
 * List draws a card as a row with a 120dp picture beside the texts; Grid stacks the picture over
 * the texts at full width.
 */
enum class ViewType { Grid, List }

enum class LoadingStatus { Idle, Loading, Finished }

/** The brand's picture (fading as the page collapses) over a bar with the menu, the brand's name and share. */
@Composable
fun ProductBrandHeader(
    brandHeader: State<BrandHeader>,
    filterMenuWidth: Dp,
    headerHeight: Dp,
    collapsingFactor: State<Float>,
    handleClickMenuItem: () -> Unit,
    shareProductBrand: () -> Unit,
) {
    val header = brandHeader.value
    Column(Modifier.fillMaxWidth()) {
        if (header.imageUrl.isNotEmpty()) {
            // Alpha is 1 minus collapsingFactor, so a factor of 0.25 draws the picture at 0.75
            // opacity and a factor of 1 hides it. With an empty URL the picture is left out and
            // the bar sits at the top.
            AsyncImage(
                model = header.imageUrl,
                contentDescription = header.title,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxWidth().aspectRatio(2f).alpha(1f - collapsingFactor.value),
            )
        }
        Row(Modifier.fillMaxWidth().height(headerHeight), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = handleClickMenuItem, modifier = Modifier.width(filterMenuWidth)) {
                Text(stringResource(R.string.brand_page_menu))
            }
            // weight(1f) gives the title the width left between the menu button, which is
            // filterMenuWidth wide, and the share button. A long title is cut to one line with an
            // ellipsis.
            Text(header.title, Modifier.weight(1f), maxLines = 1, overflow = TextOverflow.Ellipsis, textAlign = TextAlign.Center)
            TextButton(onClick = shareProductBrand) { Text(stringResource(R.string.brand_page_share)) }
        }
    }
}

@Composable
fun ProductBrandContent(item: BrandSummary, brandId: String) {
    Text(
        stringResource(R.string.brand_page_summary, item.name, item.totalCount),
        Modifier.fillMaxWidth().padding(16.dp),
        style = MaterialTheme.typography.subtitle1,
    )
}

/** The tabs of the brand's sale pages; the category, order and filter row is the grid's next item (FillWidthGridItem). */
@Composable
fun tabBarContent(
    brandId: String,
    salePageList: State<List<SalePage>>,
    filterInfo: FilterInfo,
    tabInfo: TabInfo,
    sortState: SortInfo,
) {
    Column(Modifier.fillMaxWidth()) {
        // The highlight follows tabInfo.selectedIndex, so it moves only after onTabSelected leads
        // tabInfo to update that index.
        TabRow(selectedTabIndex = tabInfo.selectedIndex.value) {
            // A tab whose value is null is labelled with the brand_page_tab_all string.
            tabInfo.tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = index == tabInfo.selectedIndex.value,
                    onClick = { tabInfo.onTabSelected(index) },
                    text = { Text(tab?.value ?: stringResource(R.string.brand_page_tab_all)) },
                )
            }
        }
    }
}

/** One sale page of the list: picture, title and price; a tap opens the sale page, the first showing is reported. */
@Composable
fun SalePageItemView(salePage: SalePage, viewType: ViewType, viewCollection: ViewCollection) {
    val context = LocalContext.current
    // The effect is keyed on salePageId, so it reruns only when this slot shows a different sale
    // page. The view is tracked only when viewCollection.add returns true.
    LaunchedEffect(salePage.salePageId) {
        if (viewCollection.add(salePage.salePageId)) Analytics.getInstance().trackViewItem(salePage.salePageId, salePage.title)
    }
    val open = Modifier.clickable {
        RouteFactory.createNavigator(salePage.salePageId, null, false, null).navigate(context, null)
    }
    val picture = @Composable { modifier: Modifier ->
        AsyncImage(model = salePage.picUrl, contentDescription = salePage.title, contentScale = ContentScale.Crop, modifier = modifier.aspectRatio(1f))
    }
    val texts = @Composable { modifier: Modifier ->
        Column(modifier.padding(8.dp)) {
            // A null title shows as empty text, at most two lines long.
            Text(salePage.title.orEmpty(), maxLines = 2, overflow = TextOverflow.Ellipsis)
            // toPlainString keeps the price out of exponent notation, so a price of 1E+3 shows as
            // 1000.
            Text(salePage.price.toPlainString(), color = MaterialTheme.colors.error)
        }
    }
    if (viewType == ViewType.List) {
        Row(open.fillMaxWidth()) {
            picture(Modifier.width(120.dp))
            texts(Modifier.weight(1f))
        }
    } else {
        Column(open.fillMaxWidth()) {
            picture(Modifier.fillMaxWidth())
            texts(Modifier.fillMaxWidth())
        }
    }
}

/** No sale pages: the brand has none under this tab and filter, or there is no such brand. */
@Composable
fun ProductBrandEmptyView(isBrandInvalid: () -> Boolean, columnHeight: State<Int>) {
    // isBrandInvalid is read on each composition, and a true result shows the invalid-brand text
    // instead of the empty-list text.
    Text(
        stringResource(if (isBrandInvalid()) R.string.brand_page_invalid else R.string.brand_page_empty),
        Modifier.fillMaxWidth().padding(vertical = 48.dp),
        textAlign = TextAlign.Center,
    )
}

@Composable
fun SalePageListEnd() {
    Text(stringResource(R.string.brand_page_list_end), Modifier.fillMaxWidth().padding(16.dp), textAlign = TextAlign.Center)
}
