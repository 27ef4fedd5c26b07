/*
 * Holds a reusable grid item that leaves blank vertical space equal to FilterMenuWidth plus
 * headerHeight wherever it is placed.
 */
package app.category.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ProductBrandSpacers {
    val spacerItemLambda: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(FilterMenuWidth + headerHeight))
    }
}
