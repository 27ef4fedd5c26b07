/*
 * Renders a picker for either cities or areas taken from one StoreDistrictInfo. The contentType
 * argument chooses both the placeholder title and which list is shown. Above the list sits a
 * centered title with a close icon overlaid at its right end. Each row highlights when its
 * district is marked selected. Tapping a row reports the district together with contentType to
 * itemClick, so one callback can serve both levels.
 */
package app.storestock

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.ui.clickableText
import app.compose.ui.iconFontFamily
import app.compose.ui.textSize
import app.startup.R.color as ColorRes
import app.startup.R.string as StringRes
import app.storestock.model.DistrictType
import app.storestock.model.StoreDistrict
import app.storestock.model.StoreDistrictInfo

@Composable
fun StoreDistrictItem(title: String, selected: Boolean, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Unselected rows stay transparent so the parent's background shows through.
    val bkg = if (selected) colorResource(ColorRes.cms_color_black_94) else Color.Transparent
    // The click target spans the full row width, not just the text.
    Row(modifier.fillMaxWidth().background(bkg).clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        Text(text = title, modifier = Modifier.padding(10.dp), color = colorResource(ColorRes.cms_color_black))
    }
}

@Composable
fun StoreDistrictItemGroup(
    storeDistrictInfo: StoreDistrictInfo,
    contentType: DistrictType,
    itemClick: (DistrictType, StoreDistrict) -> Unit,
    onClick: () -> Unit = NoOpAction,
) {
    // This when, and the one below, must cover every DistrictType value, so a new type needs a
    // branch in both.
    val text = when (contentType) {
        DistrictType.CITY -> stringResource(StringRes.store_stock_select_city_placeholder)
        DistrictType.AREA -> stringResource(StringRes.store_stock_select_area_placeholder)
    }

    val items: List<StoreDistrict>
    // Keeps the scroll position across recompositions.
    val listState = rememberLazyListState()
    when (contentType) {
        DistrictType.CITY -> items = storeDistrictInfo.cities
        DistrictType.AREA -> items = storeDistrictInfo.areas
    }

    Column {
        // CenterEnd places the close icon at the right edge, over the full-width centered title.
        Box(contentAlignment = Alignment.CenterEnd) {
            Text(text = text, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                fontSize = 16.dp.textSize, color = colorResource(ColorRes.cms_color_black),
                fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            // The close icon is a glyph from the icon font; tapping it calls onClick, which does
            // nothing unless a handler is passed.
            Text(
                text = stringResource(StringRes.icon_common_close),
                Modifier.padding(top = 16.dp, end = 20.dp, bottom = 16.dp).clickableText(onClick = onClick),
                fontSize = 16.dp.textSize, color = colorResource(ColorRes.cms_color_black),
                fontWeight = FontWeight.Bold, fontFamily = iconFontFamily
            )
        }
        // The minimum height keeps the panel from collapsing when the list is short or empty.
        LazyColumn(Modifier.defaultMinSize(minHeight = 180.dp), state = listState) {
            // Keys come from district ids, so ids must be unique within the list, or Compose
            // throws.
            items(items, key = DistrictIdSelector, contentType = NullTypeSelector) { item ->
                StoreDistrictItem(title = item.name, selected = item.isSelected) { itemClick(contentType, item) }
            }
        }
    }
}
