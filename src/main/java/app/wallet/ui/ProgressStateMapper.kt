package app.wallet.ui

import com.garravio.sdk.wallet.StatusViewModel.LoadState

/** Maps a verification-send state to whether the dialog's progress shows (while it loads). */
class ProgressStateMapper : (LoadState) -> Boolean {
    override fun invoke(state: LoadState): Boolean = state == LoadState.Loading
}
