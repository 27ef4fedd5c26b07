package collapsing

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

/**
 * A grid of [itemCount] columns under a header that collapses as the grid scrolls. The header gets
 * how far it has collapsed (0 open, 1 collapsed after [collapsedHeight] pixels of scroll) and the
 * grid state; [onHeaderOffsetChange] hears the header's offset (0 down to -collapsedHeight).
 */
@Composable
fun CollapsingLazyListView(
    modifier: Modifier,
    elevation: Float,
    collapsedHeight: Float,
    itemCount: Int,
    onHeaderOffsetChange: (Float) -> Unit,
    headerContent: @Composable (State<Float>, LazyGridState) -> Unit,
    gridContent: LazyGridScope.() -> Unit,
) {
    val gridState = rememberLazyGridState()
    val scrolled = remember(gridState, collapsedHeight) {
        derivedStateOf {
            if (gridState.firstVisibleItemIndex > 0) collapsedHeight
            else gridState.firstVisibleItemScrollOffset.toFloat().coerceAtMost(collapsedHeight)
        }
    }
    val collapsing = remember(collapsedHeight) {
        derivedStateOf { if (collapsedHeight <= 0f) 1f else (scrolled.value / collapsedHeight).coerceIn(0f, 1f) }
    }
    LaunchedEffect(gridState, collapsedHeight) {
        snapshotFlow { -scrolled.value }.collect { onHeaderOffsetChange(it) }
    }
    Box(modifier = modifier.shadow(elevation.dp)) {
        LazyVerticalGrid(columns = GridCells.Fixed(itemCount), state = gridState, content = gridContent)
        headerContent(collapsing, gridState)
    }
}
