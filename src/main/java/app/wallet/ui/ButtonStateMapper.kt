package app.wallet.ui

import com.garravio.sdk.wallet.StatusViewModel.LoadState

/** Maps a verification-send state to whether the code was sent, which moves the dialog on. */
class ButtonStateMapper : (LoadState) -> Boolean {
    override fun invoke(state: LoadState): Boolean = state == LoadState.Success
}
