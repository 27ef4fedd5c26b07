/*
 * Draws one dot per page of an Accompanist pager and highlights the current page. The pager's
 * current page is read through derived state. When it changes, an effect scrolls a non-scrollable
 * LazyRow so that the active dot sits in the middle. Each dot can report its index when it is
 * tapped.
 */
package app.ixrorix.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    size: Dp = 8.dp,
    shape: Shape = CircleShape,
    spacing: Dp = 10.dp,
    selectedColor: Color = Color(0xFF4B4E5B),
    unselectedColor: Color = Color(0xFFD8D9D8),
    onClick: ((index: Int) -> Unit)? = null
) {
    val listState = rememberLazyListState()
    // The offset is an example of centring: with size 16px and viewport width 200px, 8 - 100 =
    // -92, so the item lands 92px in and its centre is at 100px.
    val sizePx = with(LocalDensity.current) { size.toPx() }
    val currentPageState by remember {
        derivedStateOf { pagerState.currentPage }
    }
    val pageCountState = pagerState.pageCount

    // This re-runs only when the page changes, so the row is recentred on each page turn.
    LaunchedEffect(key1 = currentPageState) {
        val centerOffset = (sizePx / 2 - listState.layoutInfo.viewportSize.width / 2).toInt()
        listState.animateScrollToItem(index = currentPageState, scrollOffset = centerOffset)
    }

    // User scrolling is off, so only the effect moves the row; spacing also pads the row
    // vertically.
    LazyRow(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(vertical = spacing),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        userScrollEnabled = false,
    ) {
        items(pageCountState) { index ->

            val modifierBubble = Modifier
                .clip(shape)
                .size(size)
                .background(
                    color = if (index == currentPageState) selectedColor else unselectedColor,
                    shape = shape
                )
                .then(
                    if (onClick != null)
                        Modifier.clickable { onClick(index) }
                    else
                        Modifier
                )

            Box(
                modifier = modifierBubble
            )
        }
    }
}
