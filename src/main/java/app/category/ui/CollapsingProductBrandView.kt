/*
 * Wraps a collapsing lazy grid so that a sticky header, a collapsing brand image and a load-more
 * listener share its header slot. Two remembered states feed layout results back: the measured
 * pixel height goes to gridContent, and the header offset reported by the list goes to
 * stickyHeader.
 */
package app.category.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import collapsing.CollapsingLazyListView

@Composable
fun CollapsingProductBrandView(
    modifier: Modifier,
    collapsingStroke: State<Dp>,
    collapsedHeight: Float,
    collapsingBrandImage: @Composable (State<Float>) -> Unit,
    stickyHeader: @Composable (State<Float>, LazyGridState, State<Float>) -> Unit,
    loadMoreListener: @Composable (LazyGridState) -> Unit,
    gridContent: LazyGridScope.(State<Int>) -> Unit
) {
    // Pixel height of the whole list view, written by the positioning callback below; it starts at
    // 0, so gridContent sees 0 until the first layout pass.
    val brandImageHeight = remember { mutableStateOf(0) }
    // Last header offset reported by the list, starting at 0f; it is passed as a State so the
    // header reads the current value.
    val stickyOffset = remember { mutableStateOf(0f) }

    Box {
        CollapsingLazyListView(
            modifier = modifier.onGloballyPositioned { coordinate ->
                brandImageHeight.value = coordinate.size.height
            },
            elevation = collapsingStroke.value.value,
            collapsedHeight = collapsedHeight,
            itemCount = 2,
            onHeaderOffsetChange = { offset -> stickyOffset.value = offset },
            headerContent = { collapsing, gridState ->
                stickyHeader(collapsing, gridState, stickyOffset)
                collapsingBrandImage(collapsing)
                loadMoreListener(gridState)
            },
            gridContent = { gridContent(brandImageHeight) }
        )
    }
}
