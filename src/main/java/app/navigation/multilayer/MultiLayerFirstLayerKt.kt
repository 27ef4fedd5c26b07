/*
 * Draws the first layer of a sidebar as a lazy list of titled groups of clickable item rows.
 * SideBarFirstLayer starts the list at the index and offset held in a FirstVisibleStatus and, once
 * scrolling stops, reports the new position through a callback so the caller can pass it back on a
 * later composition. The two LaunchEffectStateRecord overloads carry that reporting for list and
 * grid states.
 */
package app.navigation.multilayer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.startup.R.color as ColorRes
import app.compose.ui.TextStyles
import app.compose.ui.clickableItem
import navigationitem.NavigationItemGroup.NavigationItem
import navigationmodel.FirstLayerData

/**
 * Each row is 50dp tall and hands its item to onClick when tapped; the title is bold only when
 * selected, and long titles wrap to two lines and then end in an ellipsis.
 */
@Composable
fun FirstLayerItem(
    isSelected: Boolean,
    item: NavigationItem,
    onClick: (NavigationItem) -> Unit,
) = Row(
    modifier = Modifier
        .height(50.dp)
        .fillMaxWidth()
        .clickableItem(isSelected) {
            onClick.invoke(item)
        }
        .background(
            if (isSelected) colorResource(ColorRes.sidebar_item_background)
            else colorResource(ColorRes.sidebar_item_selected_background)
        ),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The icon already carries 10dp of start padding, so a title after an icon gets only 6dp more;
    // without an icon the title needs the full 10dp itself.
    var leftPadding = 10.dp
    if (item.icon != null) {
        Text(
            text = item.icon,
            modifier = Modifier.padding(start = 10.dp),
            color = colorResource(ColorRes.cms_color_black),
            fontSize = TextStyles.dpToSp(14.dp),
            fontFamily = TextStyles.iconFontFamily(),
        )
        leftPadding = 6.dp
    }

    Text(
        text = item.title,
        modifier = Modifier.padding(start = leftPadding, end = 10.dp),
        color = colorResource(ColorRes.cms_color_black),
        fontSize = TextStyles.dpToSp(13.dp),
        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

@Composable
fun FirstLayerSection(title: String, hideDivider: Boolean) = Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top
) {
    // SideBarFirstLayer passes true only for the group at index 0, so the 1dp divider appears only
    // between groups.
    if (!hideDivider) {
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(ColorRes.sidebar_first_layer_section))
        )
    }

    // Groups with an empty title get no header row, only the optional divider.
    if (title.isNotEmpty()) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 10.dp, top = 10.dp, end = 10.dp, bottom = 4.dp),
                color = colorResource(ColorRes.cms_color_black_40),
                fontSize = TextStyles.dpToSp(11.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Composable
fun LaunchEffectStateRecord(
    listState: LazyListState,
    onCollectFirstVisibleStatus: (FirstVisibleStatus) -> Unit
) {
    // While scrolling, no LaunchedEffect is in the composition, so nothing is reported mid-scroll.
    // When scrolling stops, the effect enters and fires once with the resting position. For
    // example, stopping at index 3 with offset 40 reports FirstVisibleStatus(3, 40).
    if (listState.isScrollInProgress) {
        return
    }
    // Keyed on index and offset, so a programmatic jump made without a scroll gesture also
    // restarts the effect and reports the new position.
    LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
        onCollectFirstVisibleStatus(
            FirstVisibleStatus(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset
            )
        )
    }
}

/**
 * Same early return and reporting as the LazyListState overload, for grids.
 */
@Composable
fun LaunchEffectStateRecord(
    listState: LazyGridState,
    onCollectFirstVisibleStatus: (FirstVisibleStatus) -> Unit
) {
    if (listState.isScrollInProgress) {
        return
    }
    LaunchedEffect(listState.firstVisibleItemIndex, listState.firstVisibleItemScrollOffset) {
        onCollectFirstVisibleStatus(
            FirstVisibleStatus(
                listState.firstVisibleItemIndex,
                listState.firstVisibleItemScrollOffset
            )
        )
    }
}

@Composable
fun SideBarFirstLayer(
    status: FirstVisibleStatus,
    firstLayer: FirstLayerData,
    modifier: Modifier,
    onSelectItem: (NavigationItem) -> Unit,
    onCollectFirstVisibleStatus: (FirstVisibleStatus) -> Unit
) {
    // The status is read only when this state is first remembered; later changes to status do not
    // move an already composed list.
    val listState = rememberLazyListState(
        status.firstVisibleItemIndex,
        status.firstVisibleItemScrollOffset
    )
    LazyColumn(
        modifier = modifier
            .background(colorResource(ColorRes.sidebar_item_selected_background)),
        state = listState
    ) {
        val groups = firstLayer.groups
        // Each group, with its header and all its rows, is one lazy item, so the saved index
        // counts groups rather than rows.
        itemsIndexed(groups, key = { _, group -> group.hashCode() }) { index, group ->
            FirstLayerSection(group.title, index == 0)
            group.items.forEach { item ->
                FirstLayerItem(item == firstLayer.selectedItem, item) { onSelectItem(item) }
            }
        }

        // Adds one more lazy item after the groups, so indexes run from 0 to groups.size.
        item {
            Box(modifier = Modifier.fillMaxWidth())
        }
    }
    // Takes the same listState that drives the LazyColumn, so the reported position is the one
    // this list shows.
    LaunchEffectStateRecord(listState, onCollectFirstVisibleStatus)
}
