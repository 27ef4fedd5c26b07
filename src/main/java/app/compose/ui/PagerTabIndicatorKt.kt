package app.compose.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.lerp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.max

/**
 * The list is remembered with no key and grows when count increases, keeping measured entries.
 * Every entry starts at 0.dp until measured.
 */
@Composable
fun rememberIndicatorWidths(count: Int): SnapshotStateList<Dp> {
    return remember {
        mutableStateListOf<Dp>().apply {
            repeat(count) { add(0.dp) }
        }
    }.apply {
        while (size < count) add(0.dp)
    }
}

/**
 * This modifier sizes and places the indicator from the given indicator widths,
 * moving between the current and the target tab while the pager scrolls.
 *
 * @param pagerState [PagerState] of the pager.
 * @param tabPositions List of [TabPosition]s.
 * @param indicatorWidths Indicator width list.
 */
@ExperimentalPagerApi
fun Modifier.tabIndicatorOffset(
    pagerState: PagerState,
    tabPositions: List<TabPosition>,
    indicatorWidths: SnapshotStateList<Dp>
): Modifier {
    // Current tab.
    val currentTabPosition = tabPositions[pagerState.currentPage]

    // Next tab.
    val targetIndex = if (pagerState.targetPage == pagerState.currentPage) {
        // When the pager has no separate target page, the sign of the offset gives the direction.
        // A negative offset means the previous tab.
        if (pagerState.currentPageOffset < 0) {
            pagerState.currentPage - 1
        } else {
            pagerState.currentPage + 1
        }
    } else {
        pagerState.targetPage
    }
    // Index -1, or one past the last tab, gives null here, so the indicator stays on the current
    // tab.
    val targetTabPosition = targetIndex?.let { tabPositions.getOrNull(it) }

    // Current indicator width
    var indicatorWidth: Dp = indicatorWidths[pagerState.currentPage]

    // Current indicator offset
    var indicatorOffset: Dp = (currentTabPosition.left + currentTabPosition.right - indicatorWidth) / 2

    // Update indicator offset & width.
    if (targetTabPosition != null && targetIndex != null) {
        // indicatorWidths must hold an entry for every tab index that tabPositions accepts.
        val targetTabWidth = indicatorWidths[targetIndex]
        val targetIndicatorOffset: Dp =
            (targetTabPosition.left + targetTabPosition.right - targetTabWidth) / 2

        // Change the indicator offset & width in the fraction between current & target tab.
        val distance = abs(targetIndex - pagerState.currentPage)
        // Offset 0.5 with a target two tabs away gives fraction 0.25. max keeps the divisor at
        // least 1.
        val fraction = abs(pagerState.currentPageOffset / max(distance, 1))

        indicatorOffset = lerp(indicatorOffset, targetIndicatorOffset, fraction)

        // Taking the absolute value keeps the interpolated width from going negative.
        indicatorWidth = lerp(indicatorWidth, targetTabWidth, fraction).value.absoluteValue.dp
    }

    // Anchoring at BottomStart makes the x offset count from the row's left edge. A tab from 0 to
    // 100 with width 40 gives offset 30, which centres it.
    return fillMaxWidth()
        .wrapContentSize(Alignment.BottomStart)
        .offset(x = indicatorOffset, y = 0.dp)
        .width(indicatorWidth)
}
