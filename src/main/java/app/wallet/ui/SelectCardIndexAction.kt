/*
 * Stores the selected card index in the stored-value page state, starting from defaultState when
 * none exists.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.StoredValueFragment

class SelectCardIndexAction(private val fragment: StoredValueFragment) : (Int) -> Unit {
    override fun invoke(it: Int) {
        val viewModel = fragment.storedValueViewModel
        val state = viewModel.pageState.value ?: viewModel.defaultState
        // If onlineState is null it stays null, so the index is dropped.
        viewModel.pageState.value = state.copy(
            onlineState = state.onlineState?.copy(currentCardIndex = it)
        )
    }
}
