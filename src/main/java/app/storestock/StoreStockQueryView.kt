/*
 * Builds the Compose screen for querying a product's stock in stores. The store-stock query button
 * is pinned in the scaffold's bottom bar, and the product header and divider stay fixed above a
 * scrolling column. That column holds optional SKU option chip groups, a store district selector
 * and a trailing spacer. The caller owns all state and supplies it as State holders, which are
 * read with .value during composition. User actions go back out only through the three callbacks.
 */
package app.storestock

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.ui.textSP
import app.startup.R.color as ColorRes
import app.startup.R.string as StringRes
import app.skuoption.PromotionTabItem
import app.storestock.model.DistrictType
import app.storestock.model.StoreDistrictInfo
import option.OptionGroup as ProductSkuOptionGroup

/**
 * 查詢店舖庫存
 */
@Composable
fun StoreStockQueryView(
    title: State<String>,
    imageUrl: State<String>,
    showSkuOptions: Boolean,
    productSkuOptionGroups: State<List<ProductSkuOptionGroup>>,
    storeDistrictInfo: State<StoreDistrictInfo>,
    selectSku: (PromotionTabItem) -> Unit,
    clickStoreDistrictFilter: (DistrictType) -> Unit,
    queryStoreStockResult: () -> Unit
) {
    // The bottom bar stays outside the scrolling content, and the scaffold reports its height to
    // the content through innerPadding.
    Scaffold(
        bottomBar = {
            QueryStoreStockListButton(queryStoreStockResult)
        },
        content = { innerPadding ->
            Column {
                // The header and divider sit outside the scrolling column, so they remain visible
                // while the options below scroll.
                ProductHeaderView(imageUrl = imageUrl.value, title = title.value)
                Divider(color = colorResource(ColorRes.cms_color_black_865))
                // The bottom padding from innerPadding keeps the last items from being hidden
                // behind the query button. rememberScrollState keeps the scroll offset across
                // recompositions.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = innerPadding.calculateBottomPadding()
                        )
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                ) {
                    // When showSkuOptions is false, no SKU groups are drawn even if the list has
                    // items. An empty list also draws nothing.
                    if (showSkuOptions) {
                        // Each group emits a subtitle followed by its chips, so two groups produce
                        // four elements in order.
                        productSkuOptionGroups.value.forEach { skuOptionGroup ->
                            StoreStockSubTitleView(title = skuOptionGroup.title)
                            ProductSkuOptionChipGroup(
                                optionGroup = skuOptionGroup,
                                onSkuChipClick = selectSku
                            )
                        }
                    }
                    // The store section is always shown, whether or not SKU options are displayed.
                    StoreStockSubTitleView(title = stringResource(id = StringRes.store_stock_store_title))
                    StoreDistrictSelectorGroup(
                        storeDistrictInfo = storeDistrictInfo.value,
                        onFilterClick = { clickStoreDistrictFilter(it) }
                    )

                    // Adds 16dp of space below the district selector at the end of the scrollable
                    // content.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                    )
                }
            }
        }
    )
}

/**
 * Draws a bold section heading with 12dp of space above and below. Its 14.dp size is passed
 * through textSP to get the font size.
 */
@Composable
fun StoreStockSubTitleView(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
        color = colorResource(id = ColorRes.cms_color_black_20), fontSize = 14.dp.textSP,
        fontWeight = FontWeight.Bold
    )
}
