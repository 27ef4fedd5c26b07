package gridheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/** A grid item as wide as the whole grid. */
fun LazyGridScope.fullSpanItem(content: @Composable () -> Unit) =
    item(span = { GridItemSpan(maxLineSpan) }) { content() }

/**
 * The grid's header pinned over the grid once [tabBarScrollingState] says its own grid item has
 * scrolled under the collapsed bar.
 */
@Composable
fun StickyHeader(
    scrollingVolume: State<Float>,
    stickyHeaderHeight: () -> Float,
    onRefresh: () -> Unit,
    scrollState: LazyGridState,
    tabBarScrollingState: State<Boolean>,
    content: @Composable () -> Unit,
) {
    if (tabBarScrollingState.value) {
        Box(Modifier.fillMaxWidth().background(MaterialTheme.colors.surface)) { content() }
    }
}
