/*
 * Fills the screen with a box that centres a spinner while the flag is true, and draws nothing
 * when it is false.
 */
package app.brand

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A progress wheel over the screen while [loading] holds. */
@Composable
fun LoadingOverlay(loading: State<Boolean>) {
    // Reading the value here makes this composable recompose whenever the flag changes, so the
    // spinner appears and disappears on its own.
    if (loading.value) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
    }
}
