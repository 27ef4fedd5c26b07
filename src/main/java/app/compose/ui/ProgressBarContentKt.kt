/*
 * Shows a 64 dp circular progress indicator with a 6 dp stroke, centered in a box that fills the
 * space the caller's modifier leaves it.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun progressBarContent(
    modifier: Modifier = Modifier
) {
    // fillMaxSize is chained after the caller's modifier, so the caller's constraints apply first.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp),
            strokeWidth = 6.dp,
        )
    }
}
