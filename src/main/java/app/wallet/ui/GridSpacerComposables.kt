/*
 * Keeps one shared lambda that any lazy grid can pass as item content to get the same fixed gap.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Holds the spacer item content for lazy grids
private object GridSpacerComposables {
    /**
     * The fixed 40 dp height sets the gap, since the spacer has no width or other content.
     */
    val spacerItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(40.dp))
    }
}
