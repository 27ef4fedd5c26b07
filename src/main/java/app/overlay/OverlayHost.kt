package app.overlay

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import share.ShareInfo

/** Shows the share sheet that [state] holds over the screen, once: the state is cleared when it is shown. */
@Composable
fun OverlayHost(state: MutableState<ShareInfo?>) {
    val share = state.value ?: return
    val context = LocalContext.current
    LaunchedEffect(share) {
        share.show(context)
        state.value = null
    }
}
