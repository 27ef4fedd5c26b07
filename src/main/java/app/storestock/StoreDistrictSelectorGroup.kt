/*
 * Draws a pair of bordered dropdown-style boxes, one for city and one for area, each showing the
 * selected district's name or a placeholder. The group composable works out whether the area box
 * is enabled from the city list, then hands each list to the single-box composable. That
 * composable reads the selection, styles its text by whether one exists and passes taps to the
 * caller's callback with its district type. Selection state lives only in the lists passed in;
 * nothing here changes it.
 */
package app.storestock

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.ui.TextStyles
import app.startup.R.color as ColorRes
import app.startup.R.string as StringRes2
import app.storestock.model.DistrictType
import app.storestock.model.StoreDistrict
import app.storestock.model.StoreDistrictInfo

@Composable
fun StoreDistrictSelector(
    districtType: DistrictType,
    storeDistrictInfo: List<StoreDistrict>,
    modifier: Modifier,
    onFilterClick: (DistrictType) -> Unit,
    enabled: Boolean = true,
){
    // Takes the first entry marked selected; an empty list or one with no selection gives null,
    // which shows the placeholder.
    val selectedStoreDistrict = storeDistrictInfo.find { it.selected }

    // When disabled, the click handler ignores taps and the background switches from white to the
    // grey colour resource.
    Surface(
        modifier = modifier
            .clickable(enabled = enabled) { onFilterClick.invoke(districtType) },
        shape = RoundedCornerShape(5.dp),
        color = if (enabled) Color.White else colorResource(ColorRes.cms_color_black_865),
        border = BorderStroke(1.dp, colorResource(ColorRes.cms_color_black_40)),
        elevation = 0.dp
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = selectedStoreDistrict?.name ?: when (districtType) {
                    DistrictType.CITY -> stringResource(id = StringRes2.store_stock_select_city_placeholder)
                    DistrictType.AREA -> stringResource(id = StringRes2.store_stock_select_area_placeholder)
                },
                color = if (selectedStoreDistrict != null){
                    colorResource(
                        ColorRes.cms_color_black
                    )
                } else {
                    colorResource(
                        ColorRes.cms_color_black_40
                    )
                },
                fontSize = TextStyles.textSize(14.dp)
            )
            // Trailing arrow glyph, drawn from a string resource in the icon font.
            Text(
                text = stringResource(StringRes2.icon_common_down_tiny),
                color = colorResource(ColorRes.cms_color_black_40),
                fontSize = TextStyles.textSize(20.dp),
                fontFamily = TextStyles.iconFontFamily()
            )
        }
    }
}

@Composable
fun StoreDistrictSelectorGroup(
    storeDistrictInfo: StoreDistrictInfo,
    onFilterClick: (DistrictType) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // False only when a city with id -99 is selected; for example, cities [{id -99, selected
        // true}] gives a match, so the area box is disabled.
        val shouldEnable = storeDistrictInfo.cities.find { it.id == -99 && it.selected } == null

        // The city box uses the default enabled value, so it always takes taps.
        StoreDistrictSelector(
            districtType = DistrictType.CITY,
            storeDistrictInfo = storeDistrictInfo.cities,
            modifier = Modifier.fillMaxWidth().weight(1f),
            onFilterClick = onFilterClick
        )
        StoreDistrictSelector(
            districtType = DistrictType.AREA,
            storeDistrictInfo = storeDistrictInfo.areas,
            modifier = Modifier.fillMaxWidth().weight(1f),
            onFilterClick = onFilterClick,
            enabled = shouldEnable
        )
    }
}
