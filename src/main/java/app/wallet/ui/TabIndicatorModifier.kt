/*
 * Builds a modifier that places a fixed-width indicator centred under a tab. Both the indicator's
 * width and its horizontal offset animate over 250 ms with FastOutSlowInEasing whenever the inputs
 * change.
 */
package app.wallet.ui

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class TabIndicatorModifier(
    private val indicatorWidth: Dp,
    private val tabPosition: TabPosition,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val currentTabWidth by animateDpAsState(
            targetValue = indicatorWidth,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        )

        // Centres the indicator in the tab. A tab spanning 100dp to 200dp with a 40dp indicator
        // gives (100 + 200 - 40) / 2 = 130dp, so the indicator covers 130dp to 170dp.
        val indicatorOffset by animateDpAsState(
            targetValue = (tabPosition.left + tabPosition.right - indicatorWidth) / 2,
            animationSpec = tween(durationMillis = 250, easing = FastOutSlowInEasing),
        )

        // wrapContentSize at BottomStart pins the indicator to the bottom-left of the full-width
        // area, so the offset is measured from the start edge.
        val indicatorOffsetModifier = Modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)

        // The caller's modifier is applied first and the indicator placement after it.
        return modifier then indicatorOffsetModifier
    }
}
